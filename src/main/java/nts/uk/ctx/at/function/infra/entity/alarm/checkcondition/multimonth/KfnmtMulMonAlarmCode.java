/*
 * Maps a KFNMT_MUL_MON_ALARM_CODE row linking one multi-month alarm condition to one error/alarm
 * condition id; the whole row is its key.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * An error or alarm condition that a multi-month condition checks.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_MUL_MON_ALARM_CODE")
public class KfnmtMulMonAlarmCode extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Its first key column, MUL_MON_ALARM_COND_ID, is also the column that KfnmtMulMonAlarmCond
	 * joins its code list on.
	 */
	@EmbeddedId
	public KfnmtMulMonAlarmCodePK kfnmtMulMonAlarmCodePK;

	@Override
	protected Object getKey() {
		return kfnmtMulMonAlarmCodePK;
	}
}
