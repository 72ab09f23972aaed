package cn.belrilia.dy.dy.converter;

import org.mapstruct.Mapper;

/**
 * 公司信息表 Converter
 */
@Mapper(componentModel = "spring")
public interface DyCompanyConverter {

}
