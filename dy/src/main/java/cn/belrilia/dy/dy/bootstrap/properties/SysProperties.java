/*
 * Binds the sys prefix; supportFileTypes defaults to fourteen lowercase extensions without dots,
 * and a configured list replaces that default as a whole.
 */
package cn.belrilia.dy.dy.bootstrap.properties;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "sys")
public class SysProperties {
    private List<String> supportFileTypes = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "jpg", "jpeg", "png", "txt", "wmv", "mp4", "m4v");
}
