-- Platform tables (areas, industries, companies with their supervise fields, the Dongyang link,
-- stored files, company change clues). Read by the datacentre stand-ins and the bx mappers.

-- 行政区划. level: 1 省, 2 市, 3 区县, 4 街道. province_id/city_id/area_id/street_id hold the ids
-- of the chain at each level (the row's own id at its own level, NULL below it).
CREATE TABLE IF NOT EXISTS sys_area (
    id          BIGINT       NOT NULL COMMENT '区划id',
    parent_id   BIGINT       NOT NULL DEFAULT 0 COMMENT '上级区划id，省级为0',
    name        VARCHAR(64)  NOT NULL COMMENT '名称',
    level       TINYINT      NOT NULL COMMENT '级别：1省2市3区县4街道',
    province_id BIGINT       NULL COMMENT '所属省id',
    city_id     BIGINT       NULL COMMENT '所属市id',
    area_id     BIGINT       NULL COMMENT '所属区县id',
    street_id   BIGINT       NULL COMMENT '所属街道id',
    sort        INT          NOT NULL DEFAULT 0 COMMENT '排序',
    is_del      TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '是否删除',
    create_date DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_date DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_sys_area_parent (parent_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '行政区划';

-- 行业分类
CREATE TABLE IF NOT EXISTS sys_industry (
    id          BIGINT       NOT NULL COMMENT '行业id',
    parent_id   BIGINT       NOT NULL DEFAULT 0 COMMENT '上级行业id',
    code        VARCHAR(32)  NULL COMMENT '行业代码',
    name        VARCHAR(128) NOT NULL COMMENT '行业名称',
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '行业分类';

-- 企业及其监管信息.
-- business_state: CompanyBusinessState (1 正常, 2 注销), data_source: CompanyDataSourceEnum
-- (1 在线培训, 2 东阳系统, NULL 其他/未知), belong_type: CompanyBelongTypeEnum (0 属地, 1 省属, 2 市属),
-- card_level: 监管红黄牌 (1 红牌, 2 黄牌, NULL 无).
CREATE TABLE IF NOT EXISTS company (
    id                  BIGINT       NOT NULL COMMENT '企业id',
    cid                 BIGINT       NULL COMMENT '企业cid',
    name                VARCHAR(255) NOT NULL COMMENT '单位名称',
    unified_social_cc   VARCHAR(32)  NULL COMMENT '统一社会信用代码',
    area_id             BIGINT       NULL COMMENT '所在地区',
    area_detail_id      BIGINT       NULL COMMENT '详细地址区域id',
    work_address        VARCHAR(255) NULL COMMENT '经营地址',
    business_state      TINYINT      NULL COMMENT '经营状态',
    industry_category   BIGINT       NULL COMMENT '行业分类',
    scale               VARCHAR(16)  NULL COMMENT '规模',
    harm_staff_count    VARCHAR(16)  NULL COMMENT '接触职业病危害的人数',
    declare_year        VARCHAR(8)   NULL COMMENT '申报年份',
    legal_name          VARCHAR(64)  NULL COMMENT '法定代表人',
    legal_tel           VARCHAR(32)  NULL COMMENT '法定代表人电话',
    main_leader_name    VARCHAR(64)  NULL COMMENT '主要负责人',
    main_leader_tel     VARCHAR(32)  NULL COMMENT '主要负责人电话',
    occ_manager_name    VARCHAR(64)  NULL COMMENT '职业卫生管理联系人',
    occ_manager_tel     VARCHAR(32)  NULL COMMENT '职业卫生管理联系人电话',
    data_source         INT          NULL COMMENT '数据来源',
    data_source_id      VARCHAR(64)  NULL COMMENT '数据来源中的id',
    belong_type         TINYINT      NULL COMMENT '隶属类型',
    supervision_unit    BIGINT       NULL COMMENT '监管单位（机构）id',
    supervision_area_id BIGINT       NULL COMMENT '监管区域id',
    card_level          TINYINT      NULL COMMENT '红黄牌等级：1红牌2黄牌',
    is_dec              TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '是否已分类',
    is_del              TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '是否删除',
    create_by           BIGINT       NULL COMMENT '创建人',
    create_date         DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_by           BIGINT       NULL COMMENT '更新人',
    update_date         DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_company_name (name),
    KEY idx_company_uscc (unified_social_cc),
    KEY idx_company_area (area_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '企业';

-- 企业与东阳数据源id 的对应
CREATE TABLE IF NOT EXISTS company_dy (
    cid               BIGINT      NOT NULL COMMENT '企业id',
    data_source_dy_id VARCHAR(64) NOT NULL COMMENT '东阳数据源id',
    create_by         BIGINT      NULL COMMENT '创建人',
    create_date       DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_by         BIGINT      NULL COMMENT '更新人',
    update_date       DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (cid),
    KEY idx_company_dy_source (data_source_dy_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '企业东阳数据源';

-- 系统文件. oss_url is the stored path (or an absolute object-storage address), the full address
-- is derived from it when read.
CREATE TABLE IF NOT EXISTS sys_file (
    id          BIGINT       NOT NULL AUTO_INCREMENT COMMENT '文件id',
    cid         BIGINT       NULL COMMENT '所属企业id',
    resource    INT          NULL COMMENT '文件来源',
    file_name   VARCHAR(255) NULL COMMENT '文件名',
    file_size   VARCHAR(32)  NULL COMMENT '文件大小',
    file_ext    VARCHAR(32)  NULL COMMENT '扩展名',
    file_hash   VARCHAR(64)  NULL COMMENT '文件hash',
    oss_url     VARCHAR(512) NULL COMMENT '存储地址',
    creator_ip  VARCHAR(64)  NULL COMMENT '上传者IP',
    create_by   BIGINT       NULL COMMENT '创建人',
    create_date DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_sys_file_hash (file_hash)
) ENGINE = InnoDB AUTO_INCREMENT = 1000 DEFAULT CHARSET = utf8mb4 COMMENT = '系统文件';

-- 企业信息变更线索. stop_data_source: StopDataSourceEnums (1 卫生监督协管), stop_type: StopTypeEnums
-- (1 注销, 2 跨市变更, 3 市内跨区县变更, 4 区县内变更, 5 恢复正常), reason_type: StopTypeForReasonEnums
-- (1..4), status: StopStatusEnums (0 待确认, 1 处理中, 2 已确认), *_business_state: CompanyBusinessState.
CREATE TABLE IF NOT EXISTS company_proposed_change (
    id                    BIGINT       NOT NULL AUTO_INCREMENT COMMENT '线索id',
    stop_data_source      INT          NOT NULL COMMENT '线索来源',
    source_id             VARCHAR(64)  NOT NULL COMMENT '来源系统中的线索id',
    cid                   BIGINT       NOT NULL COMMENT '企业id',
    stop_type             INT          NOT NULL COMMENT '变更类型',
    stop_area_id          BIGINT       NULL COMMENT '变更后区域id',
    reason_type           INT          NULL COMMENT '原因类型',
    file_ids              VARCHAR(255) NULL COMMENT '佐证材料文件id',
    repeat_cid            VARCHAR(255) NULL COMMENT '重复企业cid',
    status                INT          NOT NULL DEFAULT 0 COMMENT '线索状态',
    confirm_time          DATETIME     NULL COMMENT '确认时间',
    contact_name          VARCHAR(64)  NULL COMMENT '联系人',
    contact_tel           VARCHAR(32)  NULL COMMENT '联系电话',
    before_area_id        BIGINT       NULL COMMENT '变更前区域id',
    before_business_state INT          NULL COMMENT '变更前经营状态',
    stop_business_state   INT          NULL COMMENT '变更后经营状态',
    historical_data       TINYINT(1)   NULL COMMENT '是否既往数据',
    is_valid              TINYINT(1)   NOT NULL DEFAULT 1 COMMENT '是否有效',
    create_by             BIGINT       NULL COMMENT '创建人',
    create_date           DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_by             BIGINT       NULL COMMENT '更新人',
    update_date           DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_cpc_cid (cid),
    KEY idx_cpc_source (stop_data_source, source_id)
) ENGINE = InnoDB AUTO_INCREMENT = 1000 DEFAULT CHARSET = utf8mb4 COMMENT = '企业信息变更线索';

-- Health supervise and township sync tables: organizations, patrols, company risk status, big-data-center reform lists, synced training certificates.

CREATE TABLE IF NOT EXISTS organization (
    id          BIGINT       NOT NULL AUTO_INCREMENT COMMENT '机构id',
    name        VARCHAR(200) NOT NULL COMMENT '机构名称',
    area_id     BIGINT       NOT NULL COMMENT '所属行政区划id',
    is_del      TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '0：正常 1：删除',
    PRIMARY KEY (id),
    KEY idx_organization_area_id (area_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '监管机构（每个行政区划一个）';

CREATE TABLE IF NOT EXISTS patrol (
    id                      BIGINT       NOT NULL AUTO_INCREMENT COMMENT '巡查id',
    source_id               VARCHAR(64)  NULL COMMENT '导入来源id（东阳巡查id），同一来源只导入一次',
    cid                     BIGINT       NOT NULL COMMENT '企业id（company.id）',
    company_source_id       VARCHAR(64)  NULL COMMENT '企业的东阳数据来源id',
    patrol_name             VARCHAR(200) NULL COMMENT '巡查名称',
    area_id                 BIGINT       NULL COMMENT '施工区域（企业所在行政区划id）',
    patrol_people_id        BIGINT       NULL COMMENT '巡查人id（dy_organization_user.id）',
    patrol_people_source_id VARCHAR(64)  NULL COMMENT '巡查人数据来源id（dy_organization_user.data_source_id）',
    patrol_people           VARCHAR(50)  NULL COMMENT '巡查人名称',
    patrol_people_number    VARCHAR(64)  NULL COMMENT '巡查人编号',
    patrol_status           INT          NULL COMMENT '巡查情况 1正常 2存在问题',
    patrol_time             DATETIME     NULL COMMENT '巡查时间',
    stop_type               INT          NULL COMMENT '暂停类型',
    unit_manage_sign        BIGINT       NULL COMMENT '单位管理签名（sys_file id）',
    patrol_file             VARCHAR(500) NULL COMMENT '巡查附件（sys_file id，逗号分隔）',
    year                    INT          NULL COMMENT '巡查年份',
    if_exists_check         TINYINT      NULL COMMENT '是否存在检查 0否 1是',
    if_exists_declare       TINYINT      NULL COMMENT '是否存在申报',
    if_exists_health        TINYINT      NULL COMMENT '是否存在体检',
    if_exists_hse_file      TINYINT      NULL COMMENT '是否存在安全管理资料',
    if_exists_ppe           TINYINT      NULL COMMENT '是否存在个人劳保用品使用情况',
    if_exists_three         TINYINT      NULL COMMENT '是否存在三宝使用情况',
    if_exists_train         TINYINT      NULL COMMENT '是否存在培训',
    if_exists_warning       TINYINT      NULL COMMENT '是否存在预警推送记录',
    status                  TINYINT      NOT NULL DEFAULT 1 COMMENT '巡查状态 0未完成 1已完成',
    is_del                  TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '0：正常 1：删除',
    create_date             DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    update_date             DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    UNIQUE KEY uk_patrol_source_id (source_id),
    KEY idx_patrol_cid_year (cid, year),
    KEY idx_patrol_area_id (area_id),
    KEY idx_patrol_people_id (patrol_people_id),
    KEY idx_patrol_people_source_id (patrol_people_source_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '巡查信息';

CREATE TABLE IF NOT EXISTS company_risk_status (
    id                                  BIGINT     NOT NULL AUTO_INCREMENT COMMENT '主键',
    cid                                 BIGINT     NOT NULL COMMENT '企业id（company.id）',
    find_time                           DATETIME   NULL COMMENT '推送时间',
    declare_risk                        TINYINT(1) NULL COMMENT '申报有无风险 1有风险0无风险',
    declare_risk_push_time              DATETIME   NULL COMMENT '申报风险推送时间，NULL说明从未推送过风险',
    physical_examination_risk           TINYINT(1) NULL COMMENT '体检有无风险',
    physical_examination_risk_push_time DATETIME   NULL COMMENT '体检风险推送时间',
    check_risk                          TINYINT(1) NULL COMMENT '检测有无风险',
    check_risk_push_time                DATETIME   NULL COMMENT '检测风险推送时间',
    training_risk                       TINYINT(1) NULL COMMENT '培训有无风险',
    training_risk_push_time             DATETIME   NULL COMMENT '培训风险推送时间',
    three_simultaneous_risk             TINYINT(1) NULL COMMENT '三同时有无风险',
    three_simultaneous_risk_push_time   DATETIME   NULL COMMENT '三同时风险推送时间',
    protect_equip_risk                  TINYINT(1) NULL COMMENT '个人防护用品有无风险',
    protect_equip_risk_push_time        DATETIME   NULL COMMENT '个人防护用品风险推送时间',
    warn_sign_manage_risk               TINYINT(1) NULL COMMENT '现场示警标识有无风险',
    warn_sign_manage_risk_push_time     DATETIME   NULL COMMENT '现场示警标识风险推送时间',
    health_manage_files_risk            TINYINT(1) NULL COMMENT '职业卫生档案有无风险',
    health_manage_files_risk_push_time  DATETIME   NULL COMMENT '职业卫生档案风险推送时间',
    PRIMARY KEY (id),
    UNIQUE KEY uk_company_risk_status_cid (cid)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '企业风险状态（每企业一条）';

CREATE TABLE IF NOT EXISTS reform_dy_company (
    id                BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    cid               BIGINT       NULL COMMENT '企业id',
    data_source_id    VARCHAR(64)  NULL COMMENT '东阳数据来源id',
    name              VARCHAR(200) NULL COMMENT '企业名称',
    unified_social_cc VARCHAR(32)  NULL COMMENT '统一社会信用代码',
    area_id           BIGINT       NULL COMMENT '所在地区id',
    area_name         VARCHAR(100) NULL COMMENT '所在地区名称',
    work_address      VARCHAR(300) NULL COMMENT '经营地址',
    legal_name        VARCHAR(50)  NULL COMMENT '法定代表人',
    main_leader_name  VARCHAR(50)  NULL COMMENT '主要负责人',
    main_leader_tel   VARCHAR(20)  NULL COMMENT '主要负责人电话',
    create_date       DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间（日期筛选依据）',
    update_date       DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_reform_dy_company_create_date (create_date)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '大数据中心-企业信息';

CREATE TABLE IF NOT EXISTS reform_dy_company_guide (
    id             BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    cid            BIGINT        NULL COMMENT '企业id',
    data_source_id VARCHAR(64)   NULL COMMENT '东阳数据来源id',
    company_name   VARCHAR(200)  NULL COMMENT '企业名称',
    guide_date     DATE          NULL COMMENT '指导日期',
    guide_unit     VARCHAR(200)  NULL COMMENT '指导单位',
    guide_people   VARCHAR(50)   NULL COMMENT '指导人',
    guide_content  VARCHAR(1000) NULL COMMENT '指导内容',
    create_date    DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间（日期筛选依据）',
    update_date    DATETIME      NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_reform_dy_company_guide_create_date (create_date)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '大数据中心-企业指导记录';

CREATE TABLE IF NOT EXISTS reform_dy_company_patrol (
    id               BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    cid              BIGINT       NULL COMMENT '企业id',
    data_source_id   VARCHAR(64)  NULL COMMENT '东阳数据来源id',
    company_name     VARCHAR(200) NULL COMMENT '企业名称',
    patrol_year      INT          NULL COMMENT '巡查年份',
    patrol_count     INT          NULL COMMENT '巡查次数',
    problem_count    INT          NULL COMMENT '发现问题数',
    last_patrol_time DATETIME     NULL COMMENT '最近巡查时间',
    create_date      DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间（日期筛选依据）',
    update_date      DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_reform_dy_company_patrol_create_date (create_date)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '大数据中心-企业巡查汇总';

CREATE TABLE IF NOT EXISTS reform_dy_company_reform (
    id                 BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    cid                BIGINT        NULL COMMENT '企业id',
    data_source_id     VARCHAR(64)   NULL COMMENT '东阳数据来源id',
    company_name       VARCHAR(200)  NULL COMMENT '企业名称',
    problem_desc       VARCHAR(1000) NULL COMMENT '发现问题',
    reform_require     VARCHAR(1000) NULL COMMENT '整改要求',
    reform_deadline    DATE          NULL COMMENT '整改期限',
    reform_status      INT           NULL COMMENT '整改状态 0待整改 1已整改',
    reform_finish_date DATE          NULL COMMENT '整改完成日期',
    create_date        DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间（日期筛选依据）',
    update_date        DATETIME      NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_reform_dy_company_reform_create_date (create_date)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '大数据中心-企业整改记录';

CREATE TABLE IF NOT EXISTS reform_dy_patrol_info (
    id               BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    patrol_source_id VARCHAR(64)   NULL COMMENT '巡查来源id',
    cid              BIGINT        NULL COMMENT '企业id',
    company_name     VARCHAR(200)  NULL COMMENT '企业名称',
    patrol_people    VARCHAR(50)   NULL COMMENT '巡查人',
    patrol_time      DATETIME      NULL COMMENT '巡查时间',
    patrol_result    VARCHAR(100)  NULL COMMENT '巡查情况',
    problem_desc     VARCHAR(1000) NULL COMMENT '问题描述',
    create_date      DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间（日期筛选依据）',
    update_date      DATETIME      NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_reform_dy_patrol_info_create_date (create_date)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '大数据中心-巡查信息';

CREATE TABLE IF NOT EXISTS train_cert_sync (
    id                   BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键',
    online_train_id      BIGINT      NOT NULL COMMENT '线下培训人员id（offline_training_staff.id）',
    cid                  BIGINT      NULL COMMENT '企业id',
    staff_name           VARCHAR(50) NULL COMMENT '人员名称',
    train_personnel_type BIGINT      NULL COMMENT '培训人员类型（CertificateStaffNameTypeEnum id）',
    cert_no              VARCHAR(64) NULL COMMENT '证书编号',
    cert_create_date     DATETIME    NULL COMMENT '发证日期',
    validity_date        DATETIME    NULL COMMENT '有效期至',
    file_id              BIGINT      NULL COMMENT '证书文件id（sys_file id）',
    create_date          DATETIME    NULL DEFAULT CURRENT_TIMESTAMP,
    update_date          DATETIME    NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    UNIQUE KEY uk_train_cert_sync_online_train_id (online_train_id),
    KEY idx_train_cert_sync_cid (cid)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '已同步的线下培训证书';

-- Project tables: API clients, Dongyang personnel/companies/SMS, offline and worker training.

CREATE TABLE IF NOT EXISTS online_monitor_client (
    id            BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    app_id        VARCHAR(64)  NOT NULL COMMENT '应用ID',
    app_secret    VARCHAR(128) NOT NULL COMMENT '应用密钥',
    is_valid      TINYINT(1)   NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    PRIMARY KEY (id),
    UNIQUE KEY uk_online_monitor_client_app_id (app_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '接口客户端';

CREATE TABLE IF NOT EXISTS dy_organization_user (
    id                BIGINT       NOT NULL AUTO_INCREMENT COMMENT '用户id',
    area_id           BIGINT       NULL COMMENT '地区id',
    organization_name VARCHAR(100) NULL COMMENT '用户所在单位',
    full_name         VARCHAR(50)  NULL COMMENT '用户姓名',
    tel               VARCHAR(20)  NULL COMMENT '手机号',
    role              VARCHAR(200) NULL COMMENT '角色id，逗号分隔',
    account_id        BIGINT       NULL COMMENT '浙政钉 accountId',
    data_source_id    VARCHAR(64)  NULL COMMENT '数据来源ID',
    is_valid          TINYINT(1)   NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    create_date       DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    update_date       DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_dy_organization_user_data_source_id (data_source_id),
    KEY idx_dy_organization_user_area_id (area_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '用户信息表';

CREATE TABLE IF NOT EXISTS dy_user_role (
    id          BIGINT     NOT NULL AUTO_INCREMENT COMMENT '主键',
    user_id     BIGINT     NOT NULL COMMENT '用户id',
    role_id     BIGINT     NOT NULL COMMENT '角色id',
    is_valid    TINYINT(1) NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    create_date DATETIME   NULL DEFAULT CURRENT_TIMESTAMP,
    update_date DATETIME   NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_dy_user_role_user_id (user_id),
    KEY idx_dy_user_role_role_id (role_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '用户角色表';

CREATE TABLE IF NOT EXISTS dy_sms_template (
    id          BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    type        INT           NOT NULL COMMENT '模板类型，见 DySmsTemplateTypeEnum',
    content     VARCHAR(1000) NULL COMMENT '模板内容',
    is_valid    TINYINT(1)    NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    update_by   BIGINT        NULL,
    update_date DATETIME      NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_dy_sms_template_type (type)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '短信模板';

CREATE TABLE IF NOT EXISTS dy_service_guidance_records (
    id           BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    cid          BIGINT        NOT NULL COMMENT '企业id',
    send_time    DATETIME      NULL COMMENT '发送时间',
    send_content VARCHAR(1000) NULL COMMENT '发送内容',
    receiver_tel VARCHAR(20)   NULL COMMENT '接收人手机号',
    sender_name  VARCHAR(50)   NULL COMMENT '发送人姓名',
    is_valid     TINYINT(1)    NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    PRIMARY KEY (id),
    KEY idx_dy_service_guidance_records_cid (cid)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '安全技术咨询指导记录';

CREATE TABLE IF NOT EXISTS dy_company (
    id                 BIGINT       NOT NULL AUTO_INCREMENT COMMENT '企业id',
    name               VARCHAR(200) NULL COMMENT '企业名称',
    unified_social_cc  VARCHAR(32)  NULL COMMENT '统一社会信用代码',
    detail_area_id     BIGINT       NULL COMMENT '详细地址 区域ID',
    industry_category  BIGINT       NULL COMMENT '行业分类',
    is_has_certificate TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '是否有证书',
    is_store           TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '是否已入库',
    staff_name         VARCHAR(50)  NULL COMMENT '新增人员姓名',
    staff_tel          VARCHAR(20)  NULL COMMENT '新增人员电话',
    is_valid           TINYINT(1)   NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    create_date        DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    update_date        DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_dy_company_name (name),
    KEY idx_dy_company_detail_area_id (detail_area_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '线下培训人员主动新增的用人单位';

CREATE TABLE IF NOT EXISTS offline_training_proj (
    id                   BIGINT        NOT NULL AUTO_INCREMENT COMMENT '项目id',
    train_proj_name      VARCHAR(200)  NULL COMMENT '项目名称',
    train_publish_unit   VARCHAR(200)  NULL COMMENT '培训发起单位',
    train_begin_date     DATETIME      NULL COMMENT '培训开始时间',
    train_end_date       DATETIME      NULL COMMENT '培训结束时间',
    train_personnel_type VARCHAR(200)  NULL COMMENT '培训人员类型id，逗号分隔',
    train_content        VARCHAR(2000) NULL COMMENT '培训内容',
    train_area_id        BIGINT        NULL COMMENT '培训区域id',
    train_profile_status TINYINT       NULL COMMENT '培训档案状态',
    is_valid             TINYINT(1)    NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    create_by            BIGINT        NULL,
    create_date          DATETIME      NULL DEFAULT CURRENT_TIMESTAMP,
    update_by            BIGINT        NULL,
    update_date          DATETIME      NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_offline_training_proj_area (train_area_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '线下安全教育培训项目';

CREATE TABLE IF NOT EXISTS offline_training_staff (
    id                   BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    train_proj_id        BIGINT       NOT NULL COMMENT '培训项目id',
    name                 VARCHAR(50)  NULL COMMENT '人员姓名',
    id_card              VARCHAR(32)  NULL COMMENT '身份证号',
    tel                  VARCHAR(20)  NULL COMMENT '手机号',
    cid                  BIGINT       NULL COMMENT '企业id',
    company_name         VARCHAR(200) NULL COMMENT '企业名称',
    area_id              BIGINT       NULL COMMENT '行政区域id',
    train_personnel_type BIGINT       NULL COMMENT '培训人员类型',
    sign_in_time         DATETIME     NULL COMMENT '签到时间',
    sign_out_time        DATETIME     NULL COMMENT '签退时间',
    year                 INT          NULL COMMENT '签退年份',
    serial_no            INT          NULL COMMENT '流水号',
    certificate_no       VARCHAR(64)  NULL COMMENT '证书编号',
    file_id              BIGINT       NULL COMMENT '证书文件id',
    is_valid             TINYINT(1)   NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    create_date          DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    update_by            BIGINT       NULL,
    update_date          DATETIME     NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_offline_training_staff_proj (train_proj_id),
    KEY idx_offline_training_staff_person (id_card, name),
    KEY idx_offline_training_staff_cid (cid),
    KEY idx_offline_training_staff_serial (area_id, year, train_personnel_type)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '线下安全教育培训人员';

CREATE TABLE IF NOT EXISTS worker_training_proj (
    id                    BIGINT        NOT NULL AUTO_INCREMENT COMMENT '项目id',
    train_proj_name       VARCHAR(200)  NULL COMMENT '项目名称',
    train_publish_unit_id BIGINT        NULL COMMENT '培训负责单位id',
    train_publish_unit    VARCHAR(200)  NULL COMMENT '培训负责单位',
    train_begin_date      DATE          NULL COMMENT '开始日期',
    train_end_date        DATE          NULL COMMENT '结束日期',
    cid                   BIGINT        NULL COMMENT '企业id',
    train_content         VARCHAR(2000) NULL COMMENT '项目内容',
    train_profile_status  TINYINT       NULL COMMENT '项目申报状态',
    sub_area_id           BIGINT        NULL COMMENT '负责区域',
    is_valid              TINYINT(1)    NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    create_by             BIGINT        NULL,
    create_date           DATETIME      NULL DEFAULT CURRENT_TIMESTAMP,
    update_by             BIGINT        NULL,
    update_date           DATETIME      NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    KEY idx_worker_training_proj_cid (cid),
    KEY idx_worker_training_proj_area (sub_area_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '现场安全教育培训项目';

CREATE TABLE IF NOT EXISTS worker_training_staff (
    id          BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键',
    name        VARCHAR(50) NULL COMMENT '人员姓名',
    id_card     VARCHAR(32) NULL COMMENT '身份证号',
    tel         VARCHAR(20) NULL COMMENT '手机号',
    is_valid    TINYINT(1)  NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    PRIMARY KEY (id),
    KEY idx_worker_training_staff_person (id_card, name)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '现场安全教育培训人员';

CREATE TABLE IF NOT EXISTS worker_training_staff_proj (
    id             BIGINT     NOT NULL AUTO_INCREMENT COMMENT '主键',
    train_proj_id  BIGINT     NOT NULL COMMENT '培训项目id',
    train_staff_id BIGINT     NOT NULL COMMENT '培训人员id',
    sign_in_time   DATETIME   NULL COMMENT '签到时间',
    is_valid       TINYINT(1) NOT NULL DEFAULT 1 COMMENT '0：无效 1:有效',
    update_by      BIGINT     NULL,
    PRIMARY KEY (id),
    KEY idx_worker_training_staff_proj_proj (train_proj_id),
    KEY idx_worker_training_staff_proj_staff (train_staff_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '现场安全教育人员项目中间表';

