// Plays the host framework's part: registers the plug-in, sets the request context and runs one job
// on a request file, with reply files standing in for the bank.
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.function.Supplier;

import kd.ebg.aqap.banks.cib.amh.CIBAMHMetaDataImpl;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/**
 * Drives one job by hand: main reads a properties file named by the first argument, registers the
 * plug-in's metadata and services, and runs the service chosen by the "service" property over the
 * dates in the file, with each later argument naming one reply file in order.
 */
public class Host {
    private static CIBAMHMetaDataImpl meta;
    /**
     * Login parameters shared by every request context that exchange creates, filled from the
     * properties file under the login keys the plug-in registers.
     */
    private static final Map<String, String> login = new HashMap<>();
    /**
     * Reply file paths in command-line order; each exchange takes the next one, so the number of
     * files after the first argument caps how many requests get an answer.
     */
    private static Iterator<String> replies;

    public static void main(String[] args) throws Exception {
        Properties file = new Properties();
        try (var in = Files.newBufferedReader(Path.of(args[0]))) {
            file.load(in);
        }
        // With only the properties file given, this iterator is empty, so the first request is
        // still packed and printed before the run stops.
        replies = Arrays.asList(args).subList(1, args.length).iterator();

        meta = new CIBAMHMetaDataImpl();
        // The test calls the two init methods in this same order before reading any getter.
        meta.baseConfigInit();
        meta.metaDataInit();
        List<String> loginKeys = meta.getBankLoginBanksConfig().stream().map(BankLoginConfig::getKey).toList();
        List<PropertyConfigItem> items = meta.getPropertyConfig().getAllPropertyConfigItems();
        List<IBankService> services = new ArrayList<>();
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            // Each registered service class needs a no-argument constructor; a reflection failure
            // propagates out of main.
            services.add(type.getDeclaredConstructor().newInstance());
        }
        List<String> codes = services.stream().map(IBankService::getBizCode).toList();
        System.out.printf("version %s: %s / %s, %s, charset %s, timeout %d%n", meta.getBankVersionID(), meta.getBankName(),
                meta.getBankVersionName(), meta.getExchangeProtocol(), meta.getCharSet(), meta.getTimeOut());
        System.out.println("login fields " + loginKeys + ", services " + codes + ", settings "
                + items.stream().map(PropertyConfigItem::getKey).toList());

        // Set once for the whole run, before any service packs or parses, with the plug-in's
        // version id and a null custom id.
        EBContext.setContext(new EBContext(meta.getBankVersionID(), null));
        // A login key missing from the file is stored with a null value.
        loginKeys.forEach(key -> login.put(key, file.getProperty(key)));
        String accNo = file.getProperty("accNo");
        String currency = file.getProperty("currency");
        // Only account-level items get a value, saved under the account number and read from
        // "account." plus the item key, so the item "ecid" reads "account.ecid".
        for (PropertyConfigItem item : items) {
            if (item.isAccNo()) {
                item.saveValueWithObjectID(accNo, file.getProperty("account." + item.getKey()));
            }
        }
        BankAcnt acnt = new BankAcnt(accNo);
        // A proxy is added when either proxy property is present, under the currency from the
        // file; the missing one stays null.
        if (file.containsKey("proxy.inquiry") || file.containsKey("proxy.pay")) {
            acnt.getProxies().put(currency, new BankAcnt.Proxy(file.getProperty("proxy.inquiry"), file.getProperty("proxy.pay")));
        }
        // Dates use the ISO form such as 2026-12-01; a missing property makes parse throw.
        LocalDate start = LocalDate.parse(file.getProperty("startDate"));
        LocalDate end = LocalDate.parse(file.getProperty("endDate"));

        // With no service whose biz code matches, service is null, fails both type checks and
        // reaches the else branch.
        IBankService service = services.stream().filter(s -> s.getBizCode().equals(file.getProperty("service")))
                .findFirst().orElse(null);
        try {
            if (service instanceof AbstractBalanceImpl balance) {
                // Steps by the service's queryDays and stops after end; with a step of 1 from the
                // 1st to the 3rd, three requests go out. The cast needs the balance service to
                // implement IHisBalance as well.
                for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(((IHisBalance) balance).queryDays())) {
                    // The request account is also put in the account list, so the reply can be
                    // matched back to this same account.
                    var request = new BankBalanceRequest(acnt, List.of(acnt), currency, day);
                    String reply = exchange(() -> balance.pack(request));
                    // Null means the reply files ran out; the run ends quietly after the
                    // unanswered request was printed.
                    if (reply == null) {
                        return;
                    }
                    for (BalanceInfo info : balance.parse(request, reply).getBalances()) {
                        System.out.printf("balance %s %s at %s: %s%n", info.getBankAcnt().getAccNo(), info.getBankCurrency(),
                                info.getBalanceDateTime(), info.getCurrentBalance());
                    }
                }
            } else if (service instanceof AbstractDetailImpl detail) {
                var request = new BankDetailRequest(acnt, currency, start, end);
                // One request object serves all pages; the service keeps the page state itself, so
                // the loop goes on while it supports paging and the last reply was not marked as
                // the last page.
                do {
                    String reply = exchange(() -> detail.pack(request));
                    if (reply == null) {
                        return;
                    }
                    for (DetailInfo info : detail.parse(request, reply).getDetails()) {
                        System.out.printf("detail %s %s at %s: debit %s, credit %s, %s, no. %s, %s%n", info.getAccNo(),
                                info.getCurrency(), info.getTransTime(), info.getDebitAmount(), info.getCreditAmount(),
                                info.getExplanation(), info.getBankDetailNo(), info.getJsonMap());
                    }
                } while (detail.isSupportPage() && !detail.isLastPage());
            } else {
                System.err.println("Unknown service " + file.getProperty("service") + "; there are " + codes);
                System.exit(1);
            }
        } catch (EBServiceException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /** Packs a request in a new request context, prints it and returns the next reply, or null when none is left. */
    private static String exchange(Supplier<String> pack) throws Exception {
        // A fresh context per request carries a 32-character sequence (a random UUID without its
        // four dashes), the plug-in charset and the shared login map; it is set before pack runs,
        // because packing happens inside the supplier.
        RequestContextUtils.setRequestContext(new RequestContext(UUID.randomUUID().toString().replace("-", ""),
                meta.getCharSet(), login));
        System.out.println(pack.get());
        if (!replies.hasNext()) {
            System.out.println("No more reply files: stopping.");
            return null;
        }
        // The reply bytes are decoded with the plug-in charset, the one the request was labelled
        // with.
        return new String(Files.readAllBytes(Path.of(replies.next())), meta.getCharSet());
    }
}
