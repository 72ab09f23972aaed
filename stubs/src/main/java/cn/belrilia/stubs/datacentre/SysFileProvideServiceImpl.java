// Stand-in for the datacentre file service: keeps file records in sys_file.
package cn.belrilia.stubs.datacentre;

import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * 系统文件服务：记录存于 sys_file，完整地址由存储地址经 OssClientBean 得出。
 */
@DubboService
public class SysFileProvideServiceImpl implements ISysFileProvideService {

    private static final String SELECT = "SELECT id, cid, resource, file_name, file_size, file_ext, file_hash, "
            + "oss_url, creator_ip, create_by, create_date FROM sys_file";

    private final JdbcTemplate jdbcTemplate;

    private final OssClientBean ossClientBean;

    public SysFileProvideServiceImpl(JdbcTemplate jdbcTemplate, OssClientBean ossClientBean) {
        this.jdbcTemplate = jdbcTemplate;
        this.ossClientBean = ossClientBean;
    }

    @Override
    public SysFileModel addSysFile(SysFileModel file, Long loginUserId) {
        LocalDateTime now = LocalDateTime.now();
        KeyHolder keyHolder = new GeneratedKeyHolder();
        this.jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement("INSERT INTO sys_file (cid, resource, file_name, file_size, "
                    + "file_ext, file_hash, oss_url, creator_ip, create_by, create_date) VALUES (?,?,?,?,?,?,?,?,?,?)",
                    Statement.RETURN_GENERATED_KEYS);
            ps.setObject(1, file.getCid(), Types.BIGINT);
            ps.setObject(2, file.getResource(), Types.INTEGER);
            ps.setString(3, file.getFileName());
            ps.setString(4, file.getFileSize());
            ps.setString(5, file.getFileExt());
            ps.setString(6, file.getFileHash());
            ps.setString(7, file.getOssUrl());
            ps.setString(8, file.getCreatorIp());
            ps.setObject(9, loginUserId, Types.BIGINT);
            ps.setTimestamp(10, Timestamp.valueOf(now));
            return ps;
        }, keyHolder);
        file.setId(keyHolder.getKey().longValue());
        file.setCreateBy(loginUserId);
        file.setCreateDate(now);
        file.setFullOssurl(this.ossClientBean.getUrl(file.getOssUrl()));
        return file;
    }

    @Override
    public SysFileModel getFileByHash(String fileHash) {
        List<SysFileModel> rows = this.query(SELECT + " WHERE file_hash = ? ORDER BY id LIMIT 1", fileHash);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<SysFileModel> getListByIds(List<Long> idList) {
        if (idList.isEmpty()) {
            return new ArrayList<>();
        }
        String in = idList.stream().map(i -> "?").collect(Collectors.joining(","));
        return this.query(SELECT + " WHERE id IN (" + in + ") ORDER BY id", idList.toArray());
    }

    private List<SysFileModel> query(String sql, Object... args) {
        List<SysFileModel> rows = this.jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(SysFileModel.class), args);
        rows.forEach(row -> row.setFullOssurl(this.ossClientBean.getUrl(row.getOssUrl())));
        return rows;
    }
}
