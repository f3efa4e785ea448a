/*
 * Embeddable key for KfnmtMonAlarmCode: the owning monthly condition id and one extraction
 * condition id.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class KfnmtMonAlarmCodePK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This column is also the join column of the parent's one-to-many list.
	 */
	@Column(name = "MON_ALARM_CHECK_CON_ID")
	public String monAlarmCheckConID;

	@Column(name = "EXTRA_CON_ID")
	public String extraConditionId;
}
