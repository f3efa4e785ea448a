/*
 * Maps one row of KFNMT_36AGREE_COND_OT that holds only its four-part key of company, category,
 * condition code and ID. getKey hands that key to the ContractUkJpaEntity base.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * A 36 agreement overtime condition of an alarm check condition.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_36AGREE_COND_OT")
public class Kfnmt36AgreeCondOt extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The error condition uses the same key class, so the same four values can name a row in each
	 * table.
	 */
	@EmbeddedId
	public Kfnmt36AgreeCondPK kfnmt36AgreeCondOtPK;

	@Override
	protected Object getKey() {
		return kfnmt36AgreeCondOtPK;
	}
}
