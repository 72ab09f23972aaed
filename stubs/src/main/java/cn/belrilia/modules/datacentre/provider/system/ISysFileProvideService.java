// Datacentre API type: the remote service of stored-file records.
package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.datacentre.model.system.SysFileModel;

import java.util.List;

/**
 * 系统文件服务。
 */
public interface ISysFileProvideService {

    /**
     * 保存文件记录，返回带 id 与完整地址的记录。
     */
    SysFileModel addSysFile(SysFileModel file, Long loginUserId);

    /**
     * 按文件 hash 取最早的记录，无则 null。
     */
    SysFileModel getFileByHash(String fileHash);

    /**
     * 按 id 取记录，未知 id 不在结果中。
     */
    List<SysFileModel> getListByIds(List<Long> idList);
}
