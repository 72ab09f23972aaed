-- Platform seed: the area chain 浙江省 > 金华市 > 东阳市 > two streets plus 杭州市 > 上城区, a few industries,
-- companies in those areas (their supervision unit is left for CompanyTask to fill), their Dongyang links
-- and three file records. Enum codes: see schema.sql.

INSERT IGNORE INTO sys_area (id, parent_id, name, level, province_id, city_id, area_id, street_id, sort, is_del, create_date, update_date) VALUES
(330000000000, 0,            '浙江省',   1, 330000000000, NULL,         NULL,         NULL,         1, 0, '2024-01-01 00:00:00', '2024-01-01 00:00:00'),
(330700000000, 330000000000, '金华市',   2, 330000000000, 330700000000, NULL,         NULL,         7, 0, '2024-01-01 00:00:00', '2024-01-01 00:00:00'),
(330783000000, 330700000000, '东阳市',   3, 330000000000, 330700000000, 330783000000, NULL,         8, 0, '2024-01-01 00:00:00', '2024-01-01 00:00:00'),
(330783001000, 330783000000, '吴宁街道', 4, 330000000000, 330700000000, 330783000000, 330783001000, 1, 0, '2024-01-01 00:00:00', '2024-01-01 00:00:00'),
(330783002000, 330783000000, '南市街道', 4, 330000000000, 330700000000, 330783000000, 330783002000, 2, 0, '2024-01-01 00:00:00', '2024-01-01 00:00:00'),
(330100000000, 330000000000, '杭州市',   2, 330000000000, 330100000000, NULL,         NULL,         1, 0, '2024-01-01 00:00:00', '2024-01-01 00:00:00'),
(330102000000, 330100000000, '上城区',   3, 330000000000, 330100000000, 330102000000, NULL,         1, 0, '2024-01-01 00:00:00', '2024-01-01 00:00:00');

INSERT IGNORE INTO sys_industry (id, parent_id, code, name) VALUES
(1, 0, 'C',  '制造业'),
(2, 0, 'E',  '建筑业'),
(3, 0, 'F',  '批发和零售业'),
(4, 1, 'C21', '家具制造业'),
(5, 1, 'C33', '金属制品业');

-- 1001 东阳系统来源、已关联东阳数据源id、已分类、红牌；1002 在线培训来源、未关联、黄牌；
-- 1003 其他来源（data_source 为空）、市属；1004 已注销；1005 杭州上城区、黄牌；1006 已删除。
INSERT IGNORE INTO company (id, cid, name, unified_social_cc, area_id, area_detail_id, work_address, business_state,
    industry_category, scale, harm_staff_count, declare_year, legal_name, legal_tel, main_leader_name, main_leader_tel,
    occ_manager_name, occ_manager_tel, data_source, data_source_id, belong_type, supervision_unit, supervision_area_id,
    card_level, is_dec, is_del, create_date, update_date) VALUES
(1001, 1001, '东阳市吴宁红木家具有限公司', '91330783MA2E000011', 330783001000, 330783001000, '东阳市吴宁街道艺海路88号', 1,
    4, '小型', '35', '2024', '张伟', '13800000001', '张伟', '13800000001',
    '李娜', '13800000002', 2, 'DY-C-0001', 0, NULL, NULL,
    1, 1, 0, '2024-03-01 09:00:00', '2024-03-01 09:00:00'),
(1002, 1002, '东阳市南市建筑工程有限公司', '91330783MA2E000022', 330783002000, 330783002000, '东阳市南市街道振兴路16号', 1,
    2, '中型', '60', '2024', '王强', '13800000011', '王强', '13800000011',
    '陈静', '13800000012', 1, 'OT-0002', 0, NULL, NULL,
    2, 0, 0, '2024-05-01 09:00:00', '2024-05-01 09:00:00'),
(1003, 1003, '东阳市横店影视道具厂', '91330783MA2E000033', 330783000000, 330783000000, '东阳市横店镇万盛街5号', 1,
    1, '小型', '12', '2023', '刘洋', '13800000021', '刘洋', '13800000021',
    '赵敏', '13800000022', NULL, NULL, 2, NULL, NULL,
    NULL, 0, 0, '2023-09-01 09:00:00', '2023-09-01 09:00:00'),
(1004, 1004, '东阳市歌山五金制品有限公司', '91330783MA2E000044', 330783001000, 330783001000, '东阳市吴宁街道工业园3号', 2,
    5, '微型', '8', '2023', '孙磊', '13800000031', '孙磊', '13800000031',
    '周婷', '13800000032', 2, 'DY-C-0004', 0, NULL, NULL,
    1, 0, 0, '2023-06-01 09:00:00', '2024-06-01 09:00:00'),
(1005, 1005, '杭州上城精密仪器有限公司', '91330102MA2H000055', 330102000000, 330102000000, '杭州市上城区望江路20号', 1,
    5, '中型', '40', '2024', '吴刚', '13800000041', '吴刚', '13800000041',
    '郑洁', '13800000042', NULL, NULL, 0, NULL, NULL,
    2, 0, 0, '2024-02-01 09:00:00', '2024-02-01 09:00:00'),
(1006, 1006, '东阳市湖溪纺织有限公司', '91330783MA2E000066', 330783002000, 330783002000, '东阳市南市街道湖溪路9号', 1,
    1, '小型', '20', '2023', '冯涛', '13800000051', '冯涛', '13800000051',
    '何丽', '13800000052', 2, 'DY-C-0006', 0, NULL, NULL,
    NULL, 0, 1, '2023-03-01 09:00:00', '2024-07-01 09:00:00');

INSERT IGNORE INTO company_dy (cid, data_source_dy_id, create_date, update_date) VALUES
(1001, 'DY-C-0001', '2024-03-01 09:00:00', '2024-03-01 09:00:00'),
(1004, 'DY-C-0004', '2023-06-01 09:00:00', '2023-06-01 09:00:00'),
(1006, 'DY-C-0006', '2023-03-01 09:00:00', '2023-03-01 09:00:00');

-- resource: FileResourceEnum value (5 监管业务)
INSERT IGNORE INTO sys_file (id, cid, resource, file_name, file_size, file_ext, file_hash, oss_url, creator_ip, create_by, create_date) VALUES
(1, 1001, 5, '巡查现场照片1.jpg', '102400', 'jpg', 'seedhash00000000000000000000001', 'upload/supervise_05/common/20250110/seed-patrol-photo-1.jpg', '127.0.0.1', 0, '2025-01-10 10:00:00'),
(2, 1001, 5, '巡查现场照片2.jpg', '98304',  'jpg', 'seedhash00000000000000000000002', 'upload/supervise_05/common/20250110/seed-patrol-photo-2.jpg', '127.0.0.1', 0, '2025-01-10 10:00:00'),
(3, 1001, 5, '单位负责人签名.png', '20480',  'png', 'seedhash00000000000000000000003', 'upload/supervise_05/common/20250110/seed-unit-sign.png',     '127.0.0.1', 0, '2025-01-10 10:00:00');

-- Health/township seed: an organization per seeded area (76 is the 东阳市 unit CompanyManager assigns), finished and
-- unfinished patrols of the pushed personnel dy-user-001/dy-user-002 with their file ids, company risk status rows,
-- and big-data-center reform lists spread over several dates.
-- Codes: patrol.status 0未完成 1已完成, patrol_status 1正常 2存在问题, reform_status 0待整改 1已整改,
-- train_personnel_type = CertificateStaffNameTypeEnum id (1 主要负责人 A, 2 职业卫生管理人员 B, 3 接触职业病危害劳动者 C).

INSERT IGNORE INTO organization (id, name, area_id, is_del) VALUES
(1,  '浙江省卫生健康委员会',     330000000000, 0),
(2,  '金华市卫生健康委员会',     330700000000, 0),
(3,  '杭州市卫生健康委员会',     330100000000, 0),
(4,  '杭州市上城区卫生健康局',   330102000000, 0),
(76, '东阳市卫生健康局',         330783000000, 0),
(77, '东阳市吴宁街道卫生监督站', 330783001000, 0),
(78, '东阳市南市街道卫生监督站', 330783002000, 0);

-- 1..3 imported from Dongyang (source_id set) and finished, 4 unfinished, 5 another city, finished.
INSERT IGNORE INTO patrol (id, source_id, cid, company_source_id, patrol_name, area_id, patrol_people_id, patrol_people_source_id,
    patrol_people, patrol_people_number, patrol_status, patrol_time, stop_type, unit_manage_sign, patrol_file, year,
    if_exists_check, if_exists_declare, if_exists_health, if_exists_hse_file, if_exists_ppe, if_exists_three, if_exists_train, if_exists_warning,
    status, is_del, create_date, update_date) VALUES
(1, 'DY-P-0001', 1001, 'DY-C-0001', '2025年一季度职业健康巡查', 330783001000, 2, 'dy-user-002',
    '李巡查', 'dy-user-002', 1, '2025-03-12 10:30:00', NULL, 3, '1,2', 2025,
    1, 1, 1, 1, 1, 1, 1, 0,
    1, 0, '2025-03-12 11:00:00', '2025-03-12 11:00:00'),
(2, 'DY-P-0002', 1004, 'DY-C-0004', '2024年职业健康专项巡查', 330783001000, 2, 'dy-user-002',
    '李巡查', 'dy-user-002', 2, '2024-09-05 14:00:00', 1, NULL, NULL, 2024,
    0, 1, 0, 0, 1, 0, 0, 1,
    1, 0, '2024-09-05 15:00:00', '2024-09-05 15:00:00'),
(3, 'DY-P-0003', 1001, 'DY-C-0001', '2024年职业健康日常巡查', 330783001000, 1, 'dy-user-001',
    '张监管', 'dy-user-001', 1, '2024-06-20 09:00:00', NULL, NULL, '1', 2024,
    1, 1, 1, 0, 1, 1, 1, 0,
    1, 0, '2024-06-20 10:00:00', '2024-06-20 10:00:00'),
(4, NULL, 1002, NULL, '2025年建筑工地巡查（进行中）', 330783002000, 1, 'dy-user-001',
    '张监管', 'dy-user-001', NULL, '2025-04-08 09:30:00', NULL, NULL, NULL, 2025,
    NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL,
    0, 0, '2025-04-08 09:30:00', '2025-04-08 09:30:00'),
(5, NULL, 1005, NULL, '2025年上城区例行巡查', 330102000000, NULL, NULL,
    '吴巡查', 'SC-0001', 1, '2025-05-16 15:00:00', NULL, NULL, NULL, 2025,
    1, 1, 1, 1, 1, 1, 1, 1,
    1, 0, '2025-05-16 16:00:00', '2025-05-16 16:00:00');

-- 1001 has risks, 1002 none, 1004 partly pushed, 1005 another city, 1003 has no row (never pushed).
INSERT IGNORE INTO company_risk_status (id, cid, find_time,
    declare_risk, declare_risk_push_time, physical_examination_risk, physical_examination_risk_push_time,
    check_risk, check_risk_push_time, training_risk, training_risk_push_time,
    three_simultaneous_risk, three_simultaneous_risk_push_time, protect_equip_risk, protect_equip_risk_push_time,
    warn_sign_manage_risk, warn_sign_manage_risk_push_time, health_manage_files_risk, health_manage_files_risk_push_time) VALUES
(1, 1001, '2025-04-01 08:00:00',
    1, '2025-04-01 08:00:00', 0, '2025-02-01 08:00:00',
    1, '2025-04-01 08:00:00', 0, '2025-02-01 08:00:00',
    0, NULL, 1, '2025-04-01 08:00:00',
    0, '2025-02-01 08:00:00', 0, NULL),
(2, 1002, '2025-03-01 08:00:00',
    0, '2025-03-01 08:00:00', 0, '2025-03-01 08:00:00',
    0, '2025-03-01 08:00:00', 0, '2025-03-01 08:00:00',
    0, '2025-03-01 08:00:00', 0, '2025-03-01 08:00:00',
    0, '2025-03-01 08:00:00', 0, '2025-03-01 08:00:00'),
(3, 1004, '2024-10-01 08:00:00',
    0, '2024-10-01 08:00:00', NULL, NULL,
    NULL, NULL, 1, '2024-10-01 08:00:00',
    NULL, NULL, NULL, NULL,
    NULL, NULL, NULL, NULL),
(4, 1005, '2025-05-20 08:00:00',
    0, '2025-05-20 08:00:00', 1, '2025-05-20 08:00:00',
    0, '2025-05-20 08:00:00', 0, '2025-05-20 08:00:00',
    0, NULL, 0, NULL,
    1, '2025-05-20 08:00:00', 0, NULL);

INSERT IGNORE INTO reform_dy_company (id, cid, data_source_id, name, unified_social_cc, area_id, area_name, work_address,
    legal_name, main_leader_name, main_leader_tel, create_date, update_date) VALUES
(1, 1004, 'DY-C-0004', '东阳市歌山五金制品有限公司', '91330783MA2E000044', 330783001000, '吴宁街道', '东阳市吴宁街道工业园3号',
    '孙磊', '孙磊', '13800000031', '2024-11-20 09:00:00', '2024-11-20 09:00:00'),
(2, 1001, 'DY-C-0001', '东阳市吴宁红木家具有限公司', '91330783MA2E000011', 330783001000, '吴宁街道', '东阳市吴宁街道艺海路88号',
    '张伟', '张伟', '13800000001', '2025-01-15 09:00:00', '2025-01-15 09:00:00'),
(3, 1002, NULL, '东阳市南市建筑工程有限公司', '91330783MA2E000022', 330783002000, '南市街道', '东阳市南市街道振兴路16号',
    '王强', '王强', '13800000011', '2025-03-10 09:00:00', '2025-03-10 09:00:00');

INSERT IGNORE INTO reform_dy_company_guide (id, cid, data_source_id, company_name, guide_date, guide_unit, guide_people,
    guide_content, create_date, update_date) VALUES
(1, 1004, 'DY-C-0004', '东阳市歌山五金制品有限公司', '2024-12-02', '东阳市卫生健康局', '张监管',
    '指导企业开展职业病危害因素定期检测', '2024-12-02 16:00:00', '2024-12-02 16:00:00'),
(2, 1001, 'DY-C-0001', '东阳市吴宁红木家具有限公司', '2025-02-18', '东阳市吴宁街道卫生监督站', '李巡查',
    '指导企业完善职业卫生档案和警示标识', '2025-02-18 15:00:00', '2025-02-18 15:00:00'),
(3, 1001, 'DY-C-0001', '东阳市吴宁红木家具有限公司', '2025-04-09', '东阳市卫生健康局', '张监管',
    '指导企业组织接触粉尘岗位人员职业健康体检', '2025-04-09 10:00:00', '2025-04-09 10:00:00');

INSERT IGNORE INTO reform_dy_company_patrol (id, cid, data_source_id, company_name, patrol_year, patrol_count, problem_count,
    last_patrol_time, create_date, update_date) VALUES
(1, 1001, 'DY-C-0001', '东阳市吴宁红木家具有限公司', 2024, 1, 0, '2024-06-20 09:00:00', '2024-12-31 20:00:00', '2024-12-31 20:00:00'),
(2, 1004, 'DY-C-0004', '东阳市歌山五金制品有限公司', 2024, 1, 2, '2024-09-05 14:00:00', '2024-12-31 20:00:00', '2024-12-31 20:00:00'),
(3, 1001, 'DY-C-0001', '东阳市吴宁红木家具有限公司', 2025, 1, 0, '2025-03-12 10:30:00', '2025-03-31 20:00:00', '2025-03-31 20:00:00');

INSERT IGNORE INTO reform_dy_company_reform (id, cid, data_source_id, company_name, problem_desc, reform_require, reform_deadline,
    reform_status, reform_finish_date, create_date, update_date) VALUES
(1, 1004, 'DY-C-0004', '东阳市歌山五金制品有限公司', '噪声岗位未设置警示标识', '设置噪声警示标识并上传照片', '2024-10-05',
    1, '2024-09-28', '2024-09-05 15:30:00', '2024-09-28 10:00:00'),
(2, 1004, 'DY-C-0004', '东阳市歌山五金制品有限公司', '未发放个人防护用品记录', '补齐防护用品发放记录', '2024-10-05',
    1, '2024-10-02', '2024-09-05 15:30:00', '2024-10-02 10:00:00'),
(3, 1001, 'DY-C-0001', '东阳市吴宁红木家具有限公司', '打磨车间粉尘检测报告过期', '委托检测机构重新检测', '2025-05-31',
    0, NULL, '2025-04-09 11:00:00', '2025-04-09 11:00:00');

INSERT IGNORE INTO reform_dy_patrol_info (id, patrol_source_id, cid, company_name, patrol_people, patrol_time, patrol_result,
    problem_desc, create_date, update_date) VALUES
(1, 'DY-P-0003', 1001, '东阳市吴宁红木家具有限公司', '张监管', '2024-06-20 09:00:00', '正常', NULL,
    '2024-06-20 10:00:00', '2024-06-20 10:00:00'),
(2, 'DY-P-0002', 1004, '东阳市歌山五金制品有限公司', '李巡查', '2024-09-05 14:00:00', '存在问题', '噪声岗位未设置警示标识；未发放个人防护用品记录',
    '2024-09-05 15:00:00', '2024-09-05 15:00:00'),
(3, 'DY-P-0001', 1001, '东阳市吴宁红木家具有限公司', '李巡查', '2025-03-12 10:30:00', '正常', NULL,
    '2025-03-12 11:00:00', '2025-03-12 11:00:00');

-- Project seed: one API client, one SMS template per DySmsTemplateTypeEnum type, two pushed personnel with roles.

INSERT IGNORE INTO online_monitor_client (id, app_id, app_secret, is_valid)
VALUES (1, 'dy-client', 'dy-client-secret', 1);

INSERT IGNORE INTO dy_sms_template (id, type, content, is_valid) VALUES
(1, 1, '{companyName}：贵单位新改扩建项目“三同时”工作未完成，请及时登录“浙里卫企”完成相关工作。', 1),
(2, 2, '{companyName}：贵单位职业危害岗位未设置警示标识，请及时设置并登录“浙里卫企”上传。', 1),
(3, 3, '{companyName}：贵单位职业卫生档案未建立，请及时登录“浙里卫企”建立职业卫生档案。', 1),
(4, 4, '{companyName}：贵单位危害岗位人员未培训，请及时组织培训并登录“浙里卫企”登记。', 1),
(5, 5, '{companyName}：贵单位职业病危害项目未申报，请及时登录“浙里卫企”申报。', 1),
(6, 6, '{companyName}：贵单位防护用品未使用或未记录发放记录，请及时登录“浙里卫企”记录。', 1),
(7, 7, '{companyName}：贵单位危害岗位人员未体检，请及时组织体检并登录“浙里卫企”登记。', 1),
(8, 8, '{companyName}：贵单位职业病危害因素未检测，请及时委托检测并登录“浙里卫企”上传报告。', 1),
(11, 11, '{companyName}：截止{date}，贵单位职业健康风险都已经化解，请继续保持。', 1),
(12, 12, '{companyName}：贵单位仍存在职业健康风险，请及时登录“浙里卫企”化解风险。', 1);

INSERT IGNORE INTO dy_organization_user (id, area_id, organization_name, full_name, tel, role, account_id, data_source_id, is_valid) VALUES
(1, 330783000000, '东阳市卫生健康局', '张监管', '13900000001', '1,2', 100001, 'dy-user-001', 1),
(2, 330783000000, '东阳市卫生监督所', '李巡查', '13900000002', '2', 100002, 'dy-user-002', 1);

INSERT IGNORE INTO dy_user_role (id, user_id, role_id, is_valid) VALUES
(1, 1, 1, 1),
(2, 1, 2, 1),
(3, 2, 2, 1);

