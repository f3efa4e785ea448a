/*
 * Maps a KFNMT_MON_ALARM_CODE row linking one monthly alarm check condition to one extraction
 * condition id; the whole row is its key.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * An arbitrary extraction condition that a monthly condition checks.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_MON_ALARM_CODE")
public class KfnmtMonAlarmCode extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Its first key column is the join column that KfnmtMonAlarmCheckCon uses to hold this row in
	 * its list.
	 */
	@EmbeddedId
	public KfnmtMonAlarmCodePK kfnmtMonAlarmCodePK;

	@Override
	protected Object getKey() {
		return kfnmtMonAlarmCodePK;
	}
}
