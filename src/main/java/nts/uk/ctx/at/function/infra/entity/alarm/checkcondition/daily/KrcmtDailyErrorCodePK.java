/*
 * Embeddable two-part key for KrcmtDailyErrorCode: the owning daily alarm condition id and one
 * error/alarm code.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Lombok's value equality over both fields lets JPA compare keys by content, and JPA needs the
 * no-argument constructor to build the key.
 */
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class KrcmtDailyErrorCodePK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "DAILY_ALARM_CON_ID")
	public String dailyAlarmConID;

	@Column(name = "ERROR_ALARM_CD")
	public String errorAlarmCode;
}
