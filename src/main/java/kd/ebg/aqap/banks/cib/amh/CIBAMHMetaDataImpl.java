/*
 * Registers the CIB AMH bank version with the framework: connection settings, display names, the
 * login parameters a user must enter, the service classes and the property configuration. The key
 * constants here are the names under which Packer and BankBusinessConfig later read login values
 * through RequestContextUtils.getBankParameterValue, so renaming one breaks the signon header or
 * the customer number lookup. Only balance and detail queries are wired in, and no sequence-ID
 * creators are supplied.
 */
package kd.ebg.aqap.banks.cib.amh;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cib.amh.services.balance.EBACCTEDBALQUERYTRNRQ;
import kd.ebg.aqap.banks.cib.amh.services.detail.EBACCTFTPDETAILQUERYTRNRQ;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class CIBAMHMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Keys of the login parameters; ECID must stay equal to BankBusinessConfig.ECID because
     * getEcid reads the same key.
     */
    public final static String CID = "CID";
    public final static String OPNO = "OpNo";
    public final static String CIPH = "pwd";
    public final static String ECID = "ecid";

    @Override
    public void baseConfigInit() {
        // Requests go over HTTP with a timeout value of 3 and the GBK character set, and the
        // concurrency count is left editable rather than read-only.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("GBK");
        setConcurrentCountReadonly(false);
    }

    @Override
    public void metaDataInit() {
        // The bank name and description reuse resource keys from the cib-dc module, while the
        // version name uses this module's own key; the key-name list is set empty.
        setBankName(ResManager.loadKDString("兴业银行", "CIBDCMetaDataImpl_2", "ebg-aqap-banks-cib-dc", new Object[0]));
        setBankVersionID("CIB_AMH");
        setBankShortName("CIB");
        setBankVersionName(ResManager.loadKDString("兴业银行AMH直联版", "CIBAMHMetaDataImpl_0", "ebg-aqap-banks-cib-amh", new Object[0]));
        setDescription(ResManager.loadKDString("兴业银行", "CIBDCMetaDataImpl_2", "ebg-aqap-banks-cib-dc", new Object[0]));
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // Four login fields in this order: customer number, operator, operator password and
        // enterprise customer number; the password entry uses an overload that takes an extra
        // flag.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(CID,
                        new MultiLangEnumBridge("网银客户号",
                                "CIBDCMetaDataImpl_4", "ebg-aqap-banks-cib-dc"),
                        new MultiLangEnumBridge("企业代码/企业网银客户号",
                                "CIBDCMetaDataImpl_5", "ebg-aqap-banks-cib-dc"),
                        "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(OPNO,
                        new MultiLangEnumBridge("操作员", "CIBDCMetaDataImpl_6", "ebg-aqap-banks-cib-dc"),
                        new MultiLangEnumBridge("操作员/经办人", "CIBDCMetaDataImpl_7", "ebg-aqap-banks-cib-dc"),
                        "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(CIPH,
                        new MultiLangEnumBridge("操作员密码", "CIBDCMetaDataImpl_8", "ebg-aqap-banks-cib-dc"),
                        "", false, true,true),
                BankLoginConfigUtil.getMlBankLoginConfig(ECID,//企业客户编号
                        new MultiLangEnumBridge("企业客户编号", "CIBDCMetaDataImpl_9", "ebg-aqap-banks-cib-amh"),
                        "", false, true));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        return Lists.newArrayList(
                EBACCTEDBALQUERYTRNRQ.class,
                EBACCTFTPDETAILQUERYTRNRQ.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();

    }

    /**
     * Returning BankBusinessConfig is what adds the per-account ecid item to this version's
     * settings.
     */
    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }
}
