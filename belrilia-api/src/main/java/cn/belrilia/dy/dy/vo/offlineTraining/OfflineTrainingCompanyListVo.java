/*
 * Lombok generates getters, setters, equals and toString for this company record, which holds
 * region ids from province down to street, industry fields, flags and contact staff; chaining is
 * off, so setters return void.
 */
package cn.belrilia.dy.dy.vo.offlineTraining;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = false)
public class OfflineTrainingCompanyListVo implements Serializable {
  private Long id;
  private String name;
  private String unifiedSocialCc;
  private Long provinceId;
  private Long cityId;
  private Long districtId;
  private Long streetId;
  private Long detailAreaId;
  private String detailAreaName;
  private Long industryCategory;
  private String industryCategoryCode;
  private String industryCategoryName;
  private Boolean isHasCertificate;
  private Boolean isStore;
  private String staffName;
  private String staffTel;
  /**
   * Jackson writes only the date part, so the time of day is dropped from the JSON.
   */
  @JsonFormat(pattern = "yyyy-MM-dd")
  private LocalDateTime createDate;
}
