/*
 * Registers MyBatis mapper interfaces from the dao packages of both the dy.dy and dy.bx modules.
 */
package cn.belrilia.dy.dy.bootstrap;

import org.mybatis.spring.annotation.MapperScan;
import org.mybatis.spring.annotation.MapperScans;
import org.springframework.context.annotation.Configuration;

@Configuration
@MapperScans({@MapperScan("cn.belrilia.dy.dy.dao"), @MapperScan("cn.belrilia.dy.bx.dao")})
public class MybatisConfig {

}
