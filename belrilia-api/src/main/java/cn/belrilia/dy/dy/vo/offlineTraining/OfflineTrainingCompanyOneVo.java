/*
 * A smaller company record with id, name, area, industry name and store flag; chained accessors
 * make setters return this.
 */
package cn.belrilia.dy.dy.vo.offlineTraining;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class OfflineTrainingCompanyOneVo implements Serializable {
  private Long id;
  private String name;
  private String unifiedSocialCc;
  private Long detailAreaId;
  private String detailAreaName;
  private String industryCategoryName;
  private Boolean isStore;
}
