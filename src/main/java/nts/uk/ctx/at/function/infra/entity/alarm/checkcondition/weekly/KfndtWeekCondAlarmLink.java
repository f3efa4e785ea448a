/*
 * Maps a KFNDT_WEEK_COND_ALARM_LINK row that ties an alarm check condition, given by company,
 * category and code, to one weekly condition id.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.weekly;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondLinkPk;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * A link to a weekly condition.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNDT_WEEK_COND_ALARM_LINK")
public class KfndtWeekCondAlarmLink extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Shares KfndtScheCondLinkPk with the schedule link entities of the other package, so the
	 * key's four columns are the whole row.
	 */
	@EmbeddedId
	public KfndtScheCondLinkPk pk;

	@Override
	protected Object getKey() {
		return pk;
	}
}
