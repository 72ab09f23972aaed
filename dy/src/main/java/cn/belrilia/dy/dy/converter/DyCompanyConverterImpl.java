package cn.belrilia.dy.dy.converter;

import org.springframework.stereotype.Component;

/**
 * 公司信息表 Converter Impl
 */
@Component
public class DyCompanyConverterImpl implements DyCompanyConverter {

}
