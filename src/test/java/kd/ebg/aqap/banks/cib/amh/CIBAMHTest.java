/*
 * Checks the plug-in against the stubbed host, starting each test from the thread contexts and
 * account setting that host() puts in place the way the example runner does. reply() wraps a
 * status code and body in the bank's reply envelope, so each parse test only supplies the part it
 * cares about. The tests cover metadata registration, the choice of ECID, balance packing and
 * parsing, detail paging and the debit/credit split, error statuses, and proxy account mapping.
 */
package kd.ebg.aqap.banks.cib.amh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.cib.amh.services.Packer;
import kd.ebg.aqap.banks.cib.amh.services.balance.EBACCTEDBALQUERYTRNRQ;
import kd.ebg.aqap.banks.cib.amh.services.detail.EBACCTFTPDETAILQUERYTRNRQ;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CIBAMHTest {
    private static final String BALANCE = "EBACCTEDBALQUERYTRNRS";
    private static final String DETAIL = "EBACCTFTPDETAILQUERYTRNRS";
    private final BankAcnt acnt = new BankAcnt("6220001");
    /**
     * A mutable map, because the ECID test adds entries. The same map goes into the request
     * context, so those later puts are seen by the code under test.
     */
    private final Map<String, String> login = new HashMap<>(Map.of("CID", "C1", "OpNo", "op", "pwd", "pw"));
    /**
     * The balance request covers one day, 2026-12-01; the detail request spans two days.
     */
    private final BankBalanceRequest balanceRequest = new BankBalanceRequest(acnt, List.of(acnt), "CNY", LocalDate.of(2026, 12, 1));
    private final BankDetailRequest detailRequest = new BankDetailRequest(acnt, "CNY", LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 2));

    /** The host's state, set as the example sets it. */
    @BeforeEach
    void host() {
        EBContext.setContext(new EBContext("CIB_AMH", null));
        RequestContextUtils.setRequestContext(new RequestContext("SEQ1", "GBK", login));
        // The account-level fallback ECID for account 6220001, used whenever the login parameter
        // is empty.
        BankBusinessConfig.CIB_AMH_ECID.saveValueWithObjectID("6220001", "ACC-EC");
    }

    /**
     * The message is always "bad day" whatever the code, which the error tests look for. For
     * example, reply(BALANCE, "0", body) yields a successful balance reply around body.
     */
    private static String reply(String rs, String code, String body) {
        return "<FOX><SECURITIES_MSGSRSV1><" + rs + "><STATUS><CODE>" + code + "</CODE><MESSAGE>bad day</MESSAGE></STATUS>"
                + "<RSBODY>" + body + "</RSBODY></" + rs + "></SECURITIES_MSGSRSV1></FOX>";
    }

    @Test
    void registersVersionLoginFieldsServicesAndSetting() {
        CIBAMHMetaDataImpl meta = new CIBAMHMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        assertEquals(List.of("CIB_AMH", "GBK", "HTTP"), List.of(meta.getBankVersionID(), meta.getCharSet(), meta.getExchangeProtocol()));
        // Registration order matters here: the login fields come as CID, OpNo, pwd, ecid, and
        // exactly two services are registered, balance first.
        assertEquals(List.of("CID", "OpNo", "pwd", "ecid"), meta.getBankLoginBanksConfig().stream().map(BankLoginConfig::getKey).toList());
        assertEquals(List.of(EBACCTEDBALQUERYTRNRQ.class, EBACCTFTPDETAILQUERYTRNRQ.class), meta.getBizImplClasses());
        assertTrue(meta.getPropertyConfig().getAllPropertyConfigItems().stream().anyMatch(i -> i.isAccNo() && i.getKey().equals("ecid")));
    }

    @Test
    void ecidPrefersNonEmptyLoginParameterOverAccountValue() {
        // An empty login value counts as absent and falls back to the account value, while a
        // non-empty one wins.
        login.put("ecid", "");
        assertEquals("ACC-EC", BankBusinessConfig.getEcid("6220001"));
        login.put("ecid", "LOGIN-EC");
        assertEquals("LOGIN-EC", BankBusinessConfig.getEcid("6220001"));
    }

    @Test
    void balancePacksOneDayAndParsesEndOfDayBalance() {
        EBACCTEDBALQUERYTRNRQ service = new EBACCTEDBALQUERYTRNRQ();
        String xml = service.pack(balanceRequest);
        // Each field is checked as a substring, so order and formatting are free. USERID and
        // USERPASS come from the OpNo and pwd login values, and 2026-12-01 is sent as 20261201.
        for (String field : List.of("<CID>C1</CID>", "<USERID>op</USERID>", "<USERPASS>pw</USERPASS>", "<BILL_DATE>20261201</BILL_DATE>",
                "<ENTERP_CUST_NO>ACC-EC</ENTERP_CUST_NO>", "<ACCT_ID>6220001</ACCT_ID>", "<CURRENCY_CODE>CNY</CURRENCY_CODE>")) {
            assertTrue(xml.contains(field), field);
        }
        List<BalanceInfo> balances = service.parse(balanceRequest,
                reply(BALANCE, "0", "<ACCT_ID>6220001</ACCT_ID><BILL_DATE>20261201</BILL_DATE><END_BALANCE>12.50</END_BALANCE>")).getBalances();
        assertEquals(1, balances.size());
        // The result holds the very account object from the request list, not a copy.
        assertSame(acnt, balances.get(0).getBankAcnt());
        // A balance dated by BILL_DATE alone is stamped at the end of that day, 23:59:59.
        assertEquals(LocalDateTime.of(2026, 12, 1, 23, 59, 59), balances.get(0).getBalanceDateTime());
        assertEquals(new BigDecimal("12.50"), balances.get(0).getCurrentBalance());
    }

    @Test
    void detailPagesAndSplitsDebitsFromCredits() {
        EBACCTFTPDETAILQUERYTRNRQ service = new EBACCTFTPDETAILQUERYTRNRQ();
        String first = service.pack(detailRequest);
        // The first pack asks for page 1 with 50 rows per page.
        assertTrue(first.contains("<PAGE>1</PAGE>") && first.contains("<SIZE>50</SIZE>"), first);
        // A MORE of Y marks further pages. The four rows share amount 5 and differ only in
        // TRN_TYPE.
        StringBuilder rows = new StringBuilder("<MORE>Y</MORE>");
        for (String type : List.of("D", "rd", "EC", "C")) {
            rows.append("<CONTENT><ACCT_ID>6220001</ACCT_ID><TRN_TYPE>").append(type)
                    .append("</TRN_TYPE><TRN_AMT>5</TRN_AMT><ENTRY_DATE>20261201</ENTRY_DATE></CONTENT>");
        }
        List<DetailInfo> details = service.parse(detailRequest, reply(DETAIL, "0", rows.toString())).getDetails();
        // Paging state lives in the service instance, so the same instance must parse and then
        // pack the next request, which then asks for page 2.
        assertFalse(service.isLastPage());
        assertTrue(service.pack(detailRequest).contains("<PAGE>2</PAGE>"));
        // D, rd and EC come out as debits of 5 with credit 0, and C comes out as a credit of 5
        // with debit 0.
        assertEquals(List.of(5, 5, 5, 0), details.stream().map(d -> d.getDebitAmount().intValue()).toList());
        assertEquals(List.of(0, 0, 0, 5), details.stream().map(d -> d.getCreditAmount().intValue()).toList());
        // The rows carry no currency, so the request currency is used.
        assertEquals("CNY", details.get(0).getCurrency());
    }

    @Test
    void nonZeroBalanceStatusThrowsWithCodeAndMessage() {
        EBServiceException e = assertThrows(EBServiceException.class, () -> new EBACCTEDBALQUERYTRNRQ().parse(balanceRequest, reply(BALANCE, "1001", "")));
        assertTrue(e.getMessage().contains("1001") && e.getMessage().contains("bad day"), e.getMessage());
    }

    @Test
    void detailCode6421IsEmptyAndOtherCodesThrow() {
        EBACCTFTPDETAILQUERYTRNRQ service = new EBACCTFTPDETAILQUERYTRNRQ();
        // Status 6421 gives an empty list and marks the last page rather than throwing, while code
        // 1001 throws with its code and message.
        assertTrue(service.parse(detailRequest, reply(DETAIL, "6421", "")).getDetails().isEmpty());
        assertTrue(service.isLastPage());
        EBServiceException e = assertThrows(EBServiceException.class, () -> service.parse(detailRequest, reply(DETAIL, "1001", "")));
        assertTrue(e.getMessage().contains("1001") && e.getMessage().contains("bad day"), e.getMessage());
    }

    @Test
    void currencyProxyIsSentAndMappedBackToOwner() {
        // Without a proxy, the own account number is queried and intoParentAcc returns the given
        // number unchanged.
        assertEquals("6220001", Packer.getProxyInquiryAccNo(acnt, "CNY"));
        assertEquals("inq", Packer.intoParentAcc(acnt, "inq", "CNY"));
        acnt.getProxies().put("CNY", new BankAcnt.Proxy("INQ", "PAY"));
        assertEquals("INQ", Packer.getProxyInquiryAccNo(acnt, "CNY"));
        // With proxy INQ/PAY, both "inq" and "Pay" map back to the owner 6220001, so the match
        // ignores case, and an unrelated number passes through unchanged.
        assertEquals(List.of("6220001", "6220001", "other"),
                List.of(Packer.intoParentAcc(acnt, "inq", "CNY"), Packer.intoParentAcc(acnt, "Pay", "CNY"), Packer.intoParentAcc(acnt, "other", "CNY")));
    }
}
