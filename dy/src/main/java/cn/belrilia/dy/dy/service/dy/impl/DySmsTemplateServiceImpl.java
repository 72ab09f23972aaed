/*
 * Manages SMS templates: a paged list, edits to template content, and lookup by type through the
 * Spring cache "dy:smsTemplate". getOneByType caches each non-null result under a key per type.
 * updateResource clears the whole cache, so the next lookups read the edited content from the
 * database.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.belrilia.dy.dy.dao.dy.DySmsTemplateMapper;
import cn.belrilia.dy.dy.dto.SmsTemplateEditParam;
import cn.belrilia.dy.dy.dto.SmsTemplateListParam;
import cn.belrilia.dy.dy.entity.DySmsTemplate;
import cn.belrilia.dy.dy.service.dy.IDySmsTemplateService;
import cn.belrilia.dy.dy.vo.SmsTemplateListVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Service
public class DySmsTemplateServiceImpl extends ServiceImpl<DySmsTemplateMapper, DySmsTemplate> implements IDySmsTemplateService {

    @Override
    public PageInfo<SmsTemplateListVo> getList(SmsTemplateListParam param) {
        // Paging applies only to the mapper query that directly follows.
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(baseMapper.getList(param));
    }

    /**
     * All entries are cleared because cache keys are built from the type while the edit only
     * carries an ID; by default the eviction happens after the method returns normally.
     */
    @CacheEvict(cacheNames = "dy:smsTemplate", allEntries = true)
    @Transactional
    @Override
    public Boolean updateResource(SmsTemplateEditParam param) {
        final LambdaUpdateWrapper<DySmsTemplate> wrapper = new LambdaUpdateWrapper<>(DySmsTemplate.class);
        // Only a valid template with the given ID is changed, and the result is false when no row
        // matched.
        wrapper.eq(DySmsTemplate::getIsValid, true).eq(DySmsTemplate::getId, param.getId())
                .set(DySmsTemplate::getContent, param.getContent())
                .set(DySmsTemplate::getUpdateBy, param.getLoginUserId())
                .set(DySmsTemplate::getUpdateDate, new Date());
        return super.update(wrapper);
    }

    /**
     * 依据不同type返回不同模板
     * 结果以 getOneByType: 加 type 为键缓存
     *
     * @param type
     * @return
     */
    @Cacheable(cacheNames = "dy:smsTemplate", key = "'getOneByType:'+#type", unless = "#result == null")
    @Override
    public DySmsTemplate getOneByType(Integer type) {
        LambdaQueryWrapper<DySmsTemplate> wrapper = new LambdaQueryWrapper<>(DySmsTemplate.class);
        // Null results are not cached, so a type that has no template yet is looked up again on
        // the next call; if more than one valid row shares a type, MyBatis-Plus getOne throws.
        wrapper.eq(DySmsTemplate::getIsValid, Boolean.TRUE).eq(DySmsTemplate::getType, type);
        return super.getOne(wrapper);
    }
}
