// Stand-in of the host framework.
package kd.ebg.aqap.business.balance.atomic;

import java.time.LocalDate;

public interface IHisBalance {
    LocalDate limitDate();

    int queryDays();
}
