// Stand-in API type of the health supervise service: the personnel types of a training certificate.
package cn.belrilia.modules.health.enums.certificate;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 证书人员类型；identification 是证书编号中地区码之后的人员类型标识。
 */
public enum CertificateStaffNameTypeEnum {

    MAIN_LEADER(1L, "主要负责人", "A"),
    OCC_MANAGER(2L, "职业卫生管理人员", "B"),
    WORKER(3L, "接触职业病危害劳动者", "C");

    private final Long id;

    private final String nameType;

    private final String identification;

    CertificateStaffNameTypeEnum(Long id, String nameType, String identification) {
        this.id = id;
        this.nameType = nameType;
        this.identification = identification;
    }

    /**
     * 按 id 查找，未知 id 返回 null
     */
    private static CertificateStaffNameTypeEnum getById(Long id) {
        return Arrays.stream(values()).filter(i -> Objects.equals(i.id, id)).findFirst().orElse(null);
    }

    /**
     * 人员类型名称，未知 id 返回 "-"
     */
    public static String getNameTypeById(Long id) {
        CertificateStaffNameTypeEnum e = getById(id);
        return Objects.isNull(e) ? "-" : e.nameType;
    }

    /**
     * 逗号分隔的 id 转为逗号分隔的名称，例如 "1,3" 得 "主要负责人,接触职业病危害劳动者"；跳过空白和未知的 id，一个都不认识时返回 "-"
     */
    public static String getNameTypesByIds(String ids) {
        String names = Arrays.stream(ids.split(","))
                .map(String::trim)
                .filter(s -> s.matches("\\d+"))
                .map(s -> getById(Long.valueOf(s)))
                .filter(Objects::nonNull)
                .map(e -> e.nameType)
                .collect(Collectors.joining(","));
        return names.isEmpty() ? "-" : names;
    }

    /**
     * 证书编号中的人员类型标识，未知 id 返回空串
     */
    public static String getIdentificationById(Long id) {
        CertificateStaffNameTypeEnum e = getById(id);
        return Objects.isNull(e) ? "" : e.identification;
    }
}
