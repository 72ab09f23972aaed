/*
 * Holds a message response's code, group value and success flag.
 */
package cn.belrilia.dy.dy.framework;

import lombok.Data;

@Data
public class MasResponseDto {

    private String rspcod;
    private String msgGroup;
    private boolean success;
}
