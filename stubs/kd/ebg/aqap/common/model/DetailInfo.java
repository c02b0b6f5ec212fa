// Stand-in of the host framework.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DetailInfo {
    private String accNo;
    private String currency;
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;
    private LocalDate transDate;
    private LocalDateTime transTime;
    private String explanation;
    private String bankDetailNo;
    private String jsonMap;
}
