/*
 * Holds an integer and a double figure for a home view, each starting at zero rather than null.
 */
package cn.belrilia.dy.dy.vo.home;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class DyHomePersonnelVo implements Serializable {

    private Integer data1 = 0;

    private Double data2 = 0.D;

}
