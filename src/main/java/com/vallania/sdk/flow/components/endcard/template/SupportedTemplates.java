package com.vallania.sdk.flow.components.endcard.template;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 终局卡模板白名单
 * <p>
 * 包含终局卡模板 ID 列表。
 * 后端下发 {@code endcard1Id} 时，仅当命中此白名单才执行模板绑定。
 */
public abstract class SupportedTemplates {
    /**
     * Only ID 2601 is listed. Adding an ID here also needs a matching branch in inflateTemplate.
     */
    public static final HashSet<Integer> supportedIds = new HashSet<>(Arrays.asList(2601));
}
