/*
 * Defines the account-level enterprise customer number setting and resolves its value for a
 * request. getAllPropertyConfigItems appends this item to the common ones, and getEcid, called
 * when packing balance queries, reads it.
 */
package kd.ebg.aqap.banks.cib.amh;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.utils.string.StringUtils;

public class BankBusinessConfig extends BankPropertyConfig {
    public static final String ECID ="ecid";

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        List<PropertyConfigItem> propertyConfigItems = getBankAddtionalPropertyConfigItems(false,false,false);
        propertyConfigItems.add(CIB_AMH_ECID);
        return propertyConfigItems;
    }


    public final static PropertyConfigItem CIB_AMH_ECID = PropertyConfigItem.builder().key(ECID)
            .mlName(new MultiLangEnumBridge("企业客户编号","CIBDCMetaDataImpl_9","ebg-aqap-banks-cib-amh")).isAccNo(true).build();
    /**
     * A non-empty bank parameter under the same ecid key wins; otherwise the value stored against
     * accNo is used.
     */
    public static String getEcid(String accNo){
        String ecid = RequestContextUtils.getBankParameterValue(ECID);
        if(StringUtils.isNotEmpty(ecid)){
            return ecid;
        }
        return CIB_AMH_ECID.getCurrentValueWithObjectID(accNo);
    }
}
