/*
 * Embeddable key for KfnmtMulMonAlarmCode: the owning multi-month condition id and one error/alarm
 * condition id.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Lombok value equality over both fields lets JPA match keys by content.
 */
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class KfnmtMulMonAlarmCodePK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "MUL_MON_ALARM_COND_ID")
	public String mulMonAlarmCondID;

	@Column(name = "ERROR_ALARM_COND_ID")
	public String errorAlarmCondId;
}
