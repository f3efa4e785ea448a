/*
 * Maps a KFNDT_SCHE_COND_MONTH_LINK row made wholly of a KfndtScheCondLinkPk (company, category,
 * code, condition id).
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * A link to a monthly schedule condition.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNDT_SCHE_COND_MONTH_LINK")
public class KfndtScheCondMonthLink extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The day, year and weekly link entities use this same key class, so only the table tells the
	 * link kinds apart.
	 */
	@EmbeddedId
	public KfndtScheCondLinkPk pk;

	@Override
	protected Object getKey() {
		return pk;
	}
}
