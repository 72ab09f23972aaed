/*
 * Holds one company's occupational-health risk status as a plain bean: identity fields (cid, name,
 * credit code, find time) plus eight risk categories, each a Boolean flag paired with the Date
 * that risk was last pushed. Callers fill it through setters and read it through getters, with no
 * validation or cross-field checks in between. equals, hashCode and toString each cover all twenty
 * fields, so two instances are equal only when every identity field, flag and push time match.
 */
package cn.belrilia.dy.bx.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * @Desc 企业风险状态
 */
public class BxCompanyRiskStatusVo implements Serializable {
    /**
     * 企业id
     */
    @ApiModelProperty("企业id")
    private Long cid;

    /**
     * 企业名称
     */
    @ApiModelProperty("企业名称")
    private String name;

    /**
     * 企业信用代码
     */
    @ApiModelProperty("企业信用代码")
    private String unifiedSocialCc;

    /**
     * 推送时间
     */
    @ApiModelProperty("推送时间")
    private Date findTime;

    /**
     * Boxed Boolean, so the flag has three states: true, false and null; null means no value was
     * set, and equals and hashCode keep null apart from false.
     */
    @ApiModelProperty(value = "申报有无风险",notes ="1有风险0无风险")
    private Boolean declareRisk;

    /**
     * Null here is meaningful: it marks a company for which this risk has never been pushed. Code that
     * fills this in must not use a placeholder date for "never", or that meaning is lost.
     */
    @ApiModelProperty(value = "申报风险推送时间",notes ="NULL说明从未推送过风险")
    private Date declareRiskPushTime;

    /**
     * Flags and push times are set separately; nothing in the class ties a true flag to a non-null
     * time, so any combination can be stored and read back.
     */
    @ApiModelProperty(value = "体检有无风险",notes ="1有风险0无风险")
    private Boolean physicalExaminationRisk;

    /**
     * Read the same way as the declaration push time: null stands for never pushed, so leave it
     * null when there is no real push date.
     */
    @ApiModelProperty(value = "体检风险推送时间",notes ="NULL说明从未推送过风险")
    private Date physicalExaminationRiskPushTime;


    /**
     * Checked by equals and hashCode in the fixed order declaration, physical examination, check,
     * training, three-simultaneous, protective equipment, warning signs, health files.
     */
    @ApiModelProperty(value = "检测有无风险",notes ="1有风险0无风险")
    private Boolean checkRisk;

    /**
     * Null here means this risk was never pushed; a stored date takes part in equality down to the
     * millisecond.
     */
    @ApiModelProperty(value = "检测风险推送时间",notes ="NULL说明从未推送过风险")
    private Date checkRiskPushTime;



    /**
     * Same three-state Boolean as the other flags; a null flag and a false flag make two instances
     * unequal.
     */
    @ApiModelProperty(value = "培训有无风险",notes ="1有风险0无风险")
    private Boolean trainingRisk;

    /**
     * Null means never pushed, the same rule as every other push-time field.
     */
    @ApiModelProperty(value = "培训风险推送时间",notes ="NULL说明从未推送过风险")
    private Date trainingRiskPushTime;


    /**
     * Like the other flags, a null value hashes to 43 and prints as "null" in toString.
     */
    @ApiModelProperty(value = "三同时有无风险",notes ="1有风险0无风险")
    private Boolean threeSimultaneousRisk;

    /**
     * Null means never pushed; the value is kept as the same Date object the caller passed in.
     */
    @ApiModelProperty(value = "三同时风险推送时间",notes ="NULL说明从未推送过风险")
    private Date threeSimultaneousRiskPushTime;


    /**
     * Independent of its push time below; updating one does not touch the other.
     */
    @ApiModelProperty(value = "个人防护用品有无风险",notes ="1有风险0无风险")
    private Boolean protectEquipRisk;

    /**
     * Null means never pushed; compared with Date.equals in equals.
     */
    @ApiModelProperty(value = "个人防护用品风险推送时间",notes ="NULL说明从未推送过风险")
    private Date protectEquipRiskPushTime;


    /**
     * Same three-state flag as the others, read and written only through its plain getter and
     * setter.
     */
    @ApiModelProperty(value = "现场示警标识有无风险",notes ="1有风险0无风险")
    private Boolean warnSignManageRisk;

    /**
     * Null means never pushed; a non-null value prints through Date.toString in the default time
     * zone.
     */
    @ApiModelProperty(value = "现场示警标识风险推送时间",notes ="NULL说明从未推送过风险")
    private Date warnSignManageRiskPushTime;


    /**
     * Last of the eight flags, so it is the last Boolean compared in equals and hashed in
     * hashCode.
     */
    @ApiModelProperty(value = "职业卫生档案有无风险",notes ="1有风险0无风险")
    private Boolean healthManageFilesRisk;

    /**
     * Last field of all in equals, hashCode and toString; null means this risk was never pushed.
     */
    @ApiModelProperty(value = "职业卫生档案风险推送时间",notes ="NULL说明从未推送过风险")
    private Date healthManageFilesRiskPushTime;

    public Long getCid() {
        // cid is the first field tested in equals and the first folded into hashCode, but it is
        // not a sole key: instances with the same cid and any other differing field are unequal.
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getUnifiedSocialCc() {
        return unifiedSocialCc;
    }

    public Date getFindTime() {
        // Returns the stored Date object itself, so changing it through this reference also
        // changes this object's equals and hashCode results.
        return findTime;
    }

    public Boolean getDeclareRisk() {
        return declareRisk;
    }

    public Date getDeclareRiskPushTime() {
        // A null result here means the declaration risk was never pushed, not that the value
        // failed to load.
        return declareRiskPushTime;
    }

    public Boolean getPhysicalExaminationRisk() {
        return physicalExaminationRisk;
    }

    public Date getPhysicalExaminationRiskPushTime() {
        return physicalExaminationRiskPushTime;
    }

    public Boolean getCheckRisk() {
        return checkRisk;
    }

    public Date getCheckRiskPushTime() {
        return checkRiskPushTime;
    }

    public Boolean getTrainingRisk() {
        return trainingRisk;
    }

    public Date getTrainingRiskPushTime() {
        return trainingRiskPushTime;
    }

    public Boolean getThreeSimultaneousRisk() {
        return threeSimultaneousRisk;
    }

    public Date getThreeSimultaneousRiskPushTime() {
        return threeSimultaneousRiskPushTime;
    }

    public Boolean getProtectEquipRisk() {
        return protectEquipRisk;
    }

    public Date getProtectEquipRiskPushTime() {
        return protectEquipRiskPushTime;
    }

    public Boolean getWarnSignManageRisk() {
        return warnSignManageRisk;
    }

    public Date getWarnSignManageRiskPushTime() {
        return warnSignManageRiskPushTime;
    }

    public Boolean getHealthManageFilesRisk() {
        return healthManageFilesRisk;
    }

    public Date getHealthManageFilesRiskPushTime() {
        // Returns the stored reference directly, as every Date getter in this class does.
        return healthManageFilesRiskPushTime;
    }

    public void setCid(Long cid) {
        // Setters store the value as given, with no null or range check.
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnifiedSocialCc(String unifiedSocialCc) {
        this.unifiedSocialCc = unifiedSocialCc;
    }

    public void setFindTime(Date findTime) {
        // Keeps the caller's Date instance; if the caller later modifies that Date, this object
        // sees the change.
        this.findTime = findTime;
    }

    public void setDeclareRisk(Boolean declareRisk) {
        this.declareRisk = declareRisk;
    }

    public void setDeclareRiskPushTime(Date declareRiskPushTime) {
        // Passing null puts the field back into the never-pushed state.
        this.declareRiskPushTime = declareRiskPushTime;
    }

    public void setPhysicalExaminationRisk(Boolean physicalExaminationRisk) {
        this.physicalExaminationRisk = physicalExaminationRisk;
    }

    public void setPhysicalExaminationRiskPushTime(Date physicalExaminationRiskPushTime) {
        this.physicalExaminationRiskPushTime = physicalExaminationRiskPushTime;
    }

    public void setCheckRisk(Boolean checkRisk) {
        this.checkRisk = checkRisk;
    }

    public void setCheckRiskPushTime(Date checkRiskPushTime) {
        this.checkRiskPushTime = checkRiskPushTime;
    }

    public void setTrainingRisk(Boolean trainingRisk) {
        this.trainingRisk = trainingRisk;
    }

    public void setTrainingRiskPushTime(Date trainingRiskPushTime) {
        this.trainingRiskPushTime = trainingRiskPushTime;
    }

    public void setThreeSimultaneousRisk(Boolean threeSimultaneousRisk) {
        this.threeSimultaneousRisk = threeSimultaneousRisk;
    }

    public void setThreeSimultaneousRiskPushTime(Date threeSimultaneousRiskPushTime) {
        this.threeSimultaneousRiskPushTime = threeSimultaneousRiskPushTime;
    }

    public void setProtectEquipRisk(Boolean protectEquipRisk) {
        this.protectEquipRisk = protectEquipRisk;
    }

    public void setProtectEquipRiskPushTime(Date protectEquipRiskPushTime) {
        this.protectEquipRiskPushTime = protectEquipRiskPushTime;
    }

    public void setWarnSignManageRisk(Boolean warnSignManageRisk) {
        this.warnSignManageRisk = warnSignManageRisk;
    }

    public void setWarnSignManageRiskPushTime(Date warnSignManageRiskPushTime) {
        this.warnSignManageRiskPushTime = warnSignManageRiskPushTime;
    }

    public void setHealthManageFilesRisk(Boolean healthManageFilesRisk) {
        this.healthManageFilesRisk = healthManageFilesRisk;
    }

    public void setHealthManageFilesRiskPushTime(Date healthManageFilesRiskPushTime) {
        // Same null rule as the other push-time setters: null means never pushed.
        this.healthManageFilesRiskPushTime = healthManageFilesRiskPushTime;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, skipping every field comparison.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(o instanceof BxCompanyRiskStatusVo)) return false;
        final BxCompanyRiskStatusVo other = (BxCompanyRiskStatusVo) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual(this)) return false;
        final Object this$cid = this.getCid();
        final Object other$cid = other.getCid();
        // Null-safe compare used for every field: both null counts as equal, one null as unequal,
        // otherwise the value's own equals decides.
        if (this$cid == null ? other$cid != null : !this$cid.equals(other$cid)) return false;
        // The eight Boolean flags are compared before the strings and dates, and the first mismatch
        // returns false at once. The order affects only speed, not the result.
        final Object this$declareRisk = this.getDeclareRisk();
        final Object other$declareRisk = other.getDeclareRisk();
        if (this$declareRisk == null ? other$declareRisk != null : !this$declareRisk.equals(other$declareRisk))
            return false;
        final Object this$physicalExaminationRisk = this.getPhysicalExaminationRisk();
        final Object other$physicalExaminationRisk = other.getPhysicalExaminationRisk();
        if (this$physicalExaminationRisk == null ? other$physicalExaminationRisk != null : !this$physicalExaminationRisk.equals(other$physicalExaminationRisk))
            return false;
        final Object this$checkRisk = this.getCheckRisk();
        final Object other$checkRisk = other.getCheckRisk();
        if (this$checkRisk == null ? other$checkRisk != null : !this$checkRisk.equals(other$checkRisk)) return false;
        final Object this$trainingRisk = this.getTrainingRisk();
        final Object other$trainingRisk = other.getTrainingRisk();
        if (this$trainingRisk == null ? other$trainingRisk != null : !this$trainingRisk.equals(other$trainingRisk))
            return false;
        final Object this$threeSimultaneousRisk = this.getThreeSimultaneousRisk();
        final Object other$threeSimultaneousRisk = other.getThreeSimultaneousRisk();
        if (this$threeSimultaneousRisk == null ? other$threeSimultaneousRisk != null : !this$threeSimultaneousRisk.equals(other$threeSimultaneousRisk))
            return false;
        final Object this$protectEquipRisk = this.getProtectEquipRisk();
        final Object other$protectEquipRisk = other.getProtectEquipRisk();
        if (this$protectEquipRisk == null ? other$protectEquipRisk != null : !this$protectEquipRisk.equals(other$protectEquipRisk))
            return false;
        final Object this$warnSignManageRisk = this.getWarnSignManageRisk();
        final Object other$warnSignManageRisk = other.getWarnSignManageRisk();
        if (this$warnSignManageRisk == null ? other$warnSignManageRisk != null : !this$warnSignManageRisk.equals(other$warnSignManageRisk))
            return false;
        final Object this$healthManageFilesRisk = this.getHealthManageFilesRisk();
        final Object other$healthManageFilesRisk = other.getHealthManageFilesRisk();
        if (this$healthManageFilesRisk == null ? other$healthManageFilesRisk != null : !this$healthManageFilesRisk.equals(other$healthManageFilesRisk))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        // String.equals, so names differing only in case or spacing make the instances unequal.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$unifiedSocialCc = this.getUnifiedSocialCc();
        final Object other$unifiedSocialCc = other.getUnifiedSocialCc();
        if (this$unifiedSocialCc == null ? other$unifiedSocialCc != null : !this$unifiedSocialCc.equals(other$unifiedSocialCc))
            return false;
        final Object this$findTime = this.getFindTime();
        final Object other$findTime = other.getFindTime();
        // Date.equals compares millisecond values, so two distinct Date objects for the same
        // instant are equal.
        if (this$findTime == null ? other$findTime != null : !this$findTime.equals(other$findTime)) return false;
        final Object this$declareRiskPushTime = this.getDeclareRiskPushTime();
        final Object other$declareRiskPushTime = other.getDeclareRiskPushTime();
        if (this$declareRiskPushTime == null ? other$declareRiskPushTime != null : !this$declareRiskPushTime.equals(other$declareRiskPushTime))
            return false;
        final Object this$physicalExaminationRiskPushTime = this.getPhysicalExaminationRiskPushTime();
        final Object other$physicalExaminationRiskPushTime = other.getPhysicalExaminationRiskPushTime();
        if (this$physicalExaminationRiskPushTime == null ? other$physicalExaminationRiskPushTime != null : !this$physicalExaminationRiskPushTime.equals(other$physicalExaminationRiskPushTime))
            return false;
        final Object this$checkRiskPushTime = this.getCheckRiskPushTime();
        final Object other$checkRiskPushTime = other.getCheckRiskPushTime();
        if (this$checkRiskPushTime == null ? other$checkRiskPushTime != null : !this$checkRiskPushTime.equals(other$checkRiskPushTime))
            return false;
        final Object this$trainingRiskPushTime = this.getTrainingRiskPushTime();
        final Object other$trainingRiskPushTime = other.getTrainingRiskPushTime();
        if (this$trainingRiskPushTime == null ? other$trainingRiskPushTime != null : !this$trainingRiskPushTime.equals(other$trainingRiskPushTime))
            return false;
        final Object this$threeSimultaneousRiskPushTime = this.getThreeSimultaneousRiskPushTime();
        final Object other$threeSimultaneousRiskPushTime = other.getThreeSimultaneousRiskPushTime();
        if (this$threeSimultaneousRiskPushTime == null ? other$threeSimultaneousRiskPushTime != null : !this$threeSimultaneousRiskPushTime.equals(other$threeSimultaneousRiskPushTime))
            return false;
        final Object this$protectEquipRiskPushTime = this.getProtectEquipRiskPushTime();
        final Object other$protectEquipRiskPushTime = other.getProtectEquipRiskPushTime();
        if (this$protectEquipRiskPushTime == null ? other$protectEquipRiskPushTime != null : !this$protectEquipRiskPushTime.equals(other$protectEquipRiskPushTime))
            return false;
        final Object this$warnSignManageRiskPushTime = this.getWarnSignManageRiskPushTime();
        final Object other$warnSignManageRiskPushTime = other.getWarnSignManageRiskPushTime();
        if (this$warnSignManageRiskPushTime == null ? other$warnSignManageRiskPushTime != null : !this$warnSignManageRiskPushTime.equals(other$warnSignManageRiskPushTime))
            return false;
        final Object this$healthManageFilesRiskPushTime = this.getHealthManageFilesRiskPushTime();
        final Object other$healthManageFilesRiskPushTime = other.getHealthManageFilesRiskPushTime();
        if (this$healthManageFilesRiskPushTime == null ? other$healthManageFilesRiskPushTime != null : !this$healthManageFilesRiskPushTime.equals(other$healthManageFilesRiskPushTime))
            return false;
        // Reached only when all twenty fields have matched.
        return true;
    }

    protected boolean canEqual(Object other) {
        // Overridable by subclasses to refuse equality with this base type; here any instance of
        // this class or a subclass qualifies.
        return other instanceof BxCompanyRiskStatusVo;
    }

    @Override
    public int hashCode() {
        // Each step is result = result * 59 + fieldHash; a null field adds 43, so with every field
        // null the first step gives 1*59+43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $cid = this.getCid();
        // Hashes the same fields as equals, which keeps equal objects on equal hash codes.
        result = result * PRIME + ($cid == null ? 43 : $cid.hashCode());
        final Object $declareRisk = this.getDeclareRisk();
        // Boolean.hashCode is 1231 for true and 1237 for false; with cid null, a true flag gives
        // 102*59+1231 = 7249 and a false one 7255.
        result = result * PRIME + ($declareRisk == null ? 43 : $declareRisk.hashCode());
        final Object $physicalExaminationRisk = this.getPhysicalExaminationRisk();
        result = result * PRIME + ($physicalExaminationRisk == null ? 43 : $physicalExaminationRisk.hashCode());
        final Object $checkRisk = this.getCheckRisk();
        result = result * PRIME + ($checkRisk == null ? 43 : $checkRisk.hashCode());
        final Object $trainingRisk = this.getTrainingRisk();
        result = result * PRIME + ($trainingRisk == null ? 43 : $trainingRisk.hashCode());
        final Object $threeSimultaneousRisk = this.getThreeSimultaneousRisk();
        result = result * PRIME + ($threeSimultaneousRisk == null ? 43 : $threeSimultaneousRisk.hashCode());
        final Object $protectEquipRisk = this.getProtectEquipRisk();
        result = result * PRIME + ($protectEquipRisk == null ? 43 : $protectEquipRisk.hashCode());
        final Object $warnSignManageRisk = this.getWarnSignManageRisk();
        result = result * PRIME + ($warnSignManageRisk == null ? 43 : $warnSignManageRisk.hashCode());
        final Object $healthManageFilesRisk = this.getHealthManageFilesRisk();
        result = result * PRIME + ($healthManageFilesRisk == null ? 43 : $healthManageFilesRisk.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $unifiedSocialCc = this.getUnifiedSocialCc();
        result = result * PRIME + ($unifiedSocialCc == null ? 43 : $unifiedSocialCc.hashCode());
        final Object $findTime = this.getFindTime();
        // Date.hashCode is derived from the millisecond value, matching the Date.equals comparison
        // above.
        result = result * PRIME + ($findTime == null ? 43 : $findTime.hashCode());
        final Object $declareRiskPushTime = this.getDeclareRiskPushTime();
        result = result * PRIME + ($declareRiskPushTime == null ? 43 : $declareRiskPushTime.hashCode());
        final Object $physicalExaminationRiskPushTime = this.getPhysicalExaminationRiskPushTime();
        result = result * PRIME + ($physicalExaminationRiskPushTime == null ? 43 : $physicalExaminationRiskPushTime.hashCode());
        final Object $checkRiskPushTime = this.getCheckRiskPushTime();
        result = result * PRIME + ($checkRiskPushTime == null ? 43 : $checkRiskPushTime.hashCode());
        final Object $trainingRiskPushTime = this.getTrainingRiskPushTime();
        result = result * PRIME + ($trainingRiskPushTime == null ? 43 : $trainingRiskPushTime.hashCode());
        final Object $threeSimultaneousRiskPushTime = this.getThreeSimultaneousRiskPushTime();
        result = result * PRIME + ($threeSimultaneousRiskPushTime == null ? 43 : $threeSimultaneousRiskPushTime.hashCode());
        final Object $protectEquipRiskPushTime = this.getProtectEquipRiskPushTime();
        result = result * PRIME + ($protectEquipRiskPushTime == null ? 43 : $protectEquipRiskPushTime.hashCode());
        final Object $warnSignManageRiskPushTime = this.getWarnSignManageRiskPushTime();
        result = result * PRIME + ($warnSignManageRiskPushTime == null ? 43 : $warnSignManageRiskPushTime.hashCode());
        final Object $healthManageFilesRiskPushTime = this.getHealthManageFilesRiskPushTime();
        result = result * PRIME + ($healthManageFilesRiskPushTime == null ? 43 : $healthManageFilesRiskPushTime.hashCode());
        // int arithmetic wraps on overflow across the twenty steps, so the result can be negative;
        // that is allowed for a hash code.
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; nulls print as "null" and dates use
        // Date.toString.
        return "BxCompanyRiskStatusVo(cid=" + this.getCid() + ", name=" + this.getName() + ", unifiedSocialCc=" + this.getUnifiedSocialCc() + ", findTime=" + this.getFindTime() + ", declareRisk=" + this.getDeclareRisk() + ", declareRiskPushTime=" + this.getDeclareRiskPushTime() + ", physicalExaminationRisk=" + this.getPhysicalExaminationRisk() + ", physicalExaminationRiskPushTime=" + this.getPhysicalExaminationRiskPushTime() + ", checkRisk=" + this.getCheckRisk() + ", checkRiskPushTime=" + this.getCheckRiskPushTime() + ", trainingRisk=" + this.getTrainingRisk() + ", trainingRiskPushTime=" + this.getTrainingRiskPushTime() + ", threeSimultaneousRisk=" + this.getThreeSimultaneousRisk() + ", threeSimultaneousRiskPushTime=" + this.getThreeSimultaneousRiskPushTime() + ", protectEquipRisk=" + this.getProtectEquipRisk() + ", protectEquipRiskPushTime=" + this.getProtectEquipRiskPushTime() + ", warnSignManageRisk=" + this.getWarnSignManageRisk() + ", warnSignManageRiskPushTime=" + this.getWarnSignManageRiskPushTime() + ", healthManageFilesRisk=" + this.getHealthManageFilesRisk() + ", healthManageFilesRiskPushTime=" + this.getHealthManageFilesRiskPushTime() + ")";
    }
}
