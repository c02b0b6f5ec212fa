// Stand-in of the host framework.
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail {
}
