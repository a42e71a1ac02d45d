/*
 * Stores, pages, updates and deletes topic records through TopicDao, and prepares loaded topics
 * for display. Save and update log any DAO exception with the topic and rethrow it as a
 * RuntimeException with a generic message; they also throw when the DAO result does not signal
 * success. ajustTopics walks each topic's TopicMap (tags, sub-topics with their products, and the
 * topic info) and attaches a CommonImage to each part. It also marks products that have coupons in
 * the portal local cache, then writes the rebuilt map back into the topic content as JSON.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.portal.TopicDao;
import com.netease.mail.coupon.meta.enums.sys.CommonImageType;
import com.netease.mail.coupon.meta.po.portal.Topic;
import com.netease.mail.coupon.meta.po.sys.CommonImage;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.meta.vo.topic.ProductInfo;
import com.netease.mail.coupon.meta.vo.topic.SubTopic;
import com.netease.mail.coupon.meta.vo.topic.TagInfo;
import com.netease.mail.coupon.meta.vo.topic.TopicInfo;
import com.netease.mail.coupon.meta.vo.topic.TopicMap;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.portal.TopicService;
import com.netease.mail.coupon.service.sys.CommonImageService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("topicService")
public class TopicServiceImpl  implements TopicService{

    private static final Logger logger = Logger.getLogger(TopicServiceImpl.class);

    /**
     * Looks up images by type TOPIC and an item id of the form "<topicId>-<originLink>".
     */
    @Autowired
    private CommonImageService commonImageService;

    /**
     * Supplies the available-coupon map, keyed by business id as a string, that hasQuan reads.
     */
    @Autowired
    private PortalLocalCache portalLocalCache;
    @Autowired
    private TopicDao topicDao;
    
    @Override
    public Topic loadTopicById(Long id) {
        return topicDao.getById(id);
    }

    @Override
    public void saveTopic(Topic topic) {
        // A null topic is rejected before any timestamp or DAO work.
        if(topic == null){
            throw new RuntimeException("数据不完整！");
        }
        // Both timestamps get the same millisecond, so a new row starts with equal create and
        // modify times.
        long now = System.currentTimeMillis();
        topic.setCreateTime(now);
        topic.setModifyTime(now);
        
        Integer resultInt = null;
        try {
            // The original exception reaches only the log; callers see "数据库异常".
            resultInt = topicDao.add(topic);
        } catch (Exception e) {
            logger.error("DAO异常：" + "topic: "  + topic, e);
            throw new RuntimeException("数据库异常");
        }

        // Only a result of exactly 1 counts as success; null, 0 or any other count falls through
        // to the error log and exception.
        if (resultInt != null && resultInt.intValue() == 1) {
            return;
        }

        logger.error("保存失败："  + "resultInt: " + resultInt + ", topic: " + topic);
        throw new RuntimeException("新增数据失败");
    }

    @Override
    public Page<Topic> findByPage(Topic condition, PageCondition pagination) {
        // Returns null, not an empty page, when either argument is missing.
        if(condition == null || pagination == null) {
            logger.error("condition or paginationis null");
            return null;
        }

        // Counts first so the page query is skipped for zero matches; for example, count 0 yields
        // a Page with total 0 and an empty list.
        Long count = topicDao.count(condition);
        List<Topic> resultList = new ArrayList<Topic>();
        if (count > 0) {
            PageConditionMap<Topic> conditionMap = new PageConditionMap<Topic>(condition, pagination, count);
            // Rows come back newest first by CreateTime.
            resultList = topicDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }

        return new Page<Topic>(
                pagination.getPageIndex(),
                pagination.getSizePerpage(),
                count,
                resultList
        );
    }

    @TransactionMethod
    @Override
    public void updateTopic(Topic topic) {
        // An id is required because the update targets an existing row.
        if(topic == null || topic.getId() == null) {
            throw new RuntimeException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            resultInt = topicDao.update(topic);
        } catch (Exception e) {
            logger.error("DAO异常：" + "topic: "  + topic, e);
            throw new RuntimeException("数据库异常");
        }

        // A false result from the DAO is logged and turned into "更新数据失败".
        if (resultInt == Boolean.FALSE) {
            logger.error("保存失败："  + "resultInt: " + resultInt + ", topic: " + topic);
            throw new RuntimeException("更新数据失败");
        }

    }

    @Override
    public void deleteTopic(Long id) {
        try {
            // Failures are rethrown with a generic message; the original exception is neither
            // logged nor attached as the cause.
            topicDao.deleteById(id);
        } catch (Exception e) {
            throw new RuntimeException("删除数据失败");
        }
    }

    @Override
    public List<Topic> findAll() {
        return topicDao.getAll();
    }

    @Override
    public List<Topic> ajustTopics(final List<Topic> topicList) {
        // Topics are changed in place. An exception while handling one topic is logged and that
        // topic is left out of the result, so the returned list can be shorter than the input.
        Iterator<Topic> topicIterator = topicList.iterator();
        List<Topic> relativeTopicList = new ArrayList<Topic>();
        while (topicIterator.hasNext()){
            try {
                Topic tp = topicIterator.next();
                //关联图片
                //内部标签（tag）图片解析
                List<TagInfo> tagInfoList = tp.getTopicMap().getTags();
                if(tagInfoList != null){
                    for(TagInfo info : tagInfoList) {
                        // For example, topic id 7 and link "a.png" give item id "7-a.png".
                        CommonImage imgCommonImage = commonImageService.loadByTypeAndItemId(CommonImageType.TOPIC.name(), tp.getId() + "-" + info.getOriginImgLink());
                        info.adjust(imgCommonImage);
                    }
                }
                //二级专题（subTopic）图片解析
                List<SubTopic> subTopicList = tp.getTopicMap().getSubTopics();
                if(subTopicList != null){
                    for(SubTopic subTopic : subTopicList){
                        CommonImage imgCommonImage = commonImageService.loadByTypeAndItemId(CommonImageType.TOPIC.name(), tp.getId() + "-" + subTopic.getOriginImgLink());
                        subTopic.adjust(imgCommonImage);
                        //三级商品（product）图片解析
                        List<ProductInfo> productInfoList = subTopic.getProducts();
                        if(productInfoList != null){
                            for(ProductInfo productInfo : productInfoList){
                                CommonImage pimgCommonImage = commonImageService.loadByTypeAndItemId(CommonImageType.TOPIC.name(), tp.getId() + "-" + productInfo.getOriginImgLink());
                                // Products without a bId keep their existing hasQuan; others get 1
                                // when coupons are cached for that id, else 0.
                                if (productInfo.getbId() != null) {
                                    productInfo.setHasQuan(hasQuan(Long.valueOf(productInfo.getbId())) ? 1 : 0);
                                }
                                productInfo.adjust(pimgCommonImage);
                            }
                        }
                    }
                }
                //专题总信息图片解析
                TopicInfo topicInfo = tp.getTopicMap().getTopicInfo();
                // The topic info gets two lookups, one for the main image and one for the
                // thumbnail; a missing topic info causes the topic to be dropped by the catch
                // below.
                CommonImage imgCommonImage = commonImageService.loadByTypeAndItemId(CommonImageType.TOPIC.name(), tp.getId() + "-" + topicInfo.getOriginImgLink());
                CommonImage thumbCommonImage = commonImageService.loadByTypeAndItemId(CommonImageType.TOPIC.name(), tp.getId() + "-" +topicInfo.getOriginThumbLink());
                topicInfo.adjust(imgCommonImage, thumbCommonImage);
                //重新生成json对象
                TopicMap topicMap = new TopicMap();
                topicMap.setSubTopics(subTopicList);
                topicMap.setTags(tagInfoList);
                topicMap.setTopicInfo(topicInfo);
                ObjectMapper objectMapper = new ObjectMapper();
                tp.setContent(objectMapper.writeValueAsString(topicMap));

                relativeTopicList.add(tp);
            } catch (Exception e){
                logger.error(e.getMessage(), e);
            }
        }
        return relativeTopicList;
    }

    /**
     * Returns true only for a non-null id whose string form maps to a non-empty coupon list in the
     * cached platform's available coupons.
     */
    private boolean hasQuan(Long businessId) {
        final Map<String, List<CouponVO>> couponVOMap = portalLocalCache.getPlatform().getAvailCoupons();
        if (businessId != null) {
            List<CouponVO> couponList = couponVOMap.get(businessId.toString());
            if (CollectionUtils.isNotEmpty(couponList)) {
                return true;
            }
        }
        return false;
    }
}
