/*
 * Composite key used by both the 36 agreement error entity and the overtime entity: the alarm
 * check condition's company, category and code, plus an ID that separates several conditions under
 * that one alarm check condition.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Key of one 36 agreement condition of an alarm check condition.
 */
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class Kfnmt36AgreeCondPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CID")
	public String companyId;

	@Column(name = "CATEGORY")
	public int category;

	@Column(name = "CD")
	public String code;

	/**
	 * ID alone does not pick a row; equality and hashing compare all four fields.
	 */
	@Column(name = "ID")
	public String id;
}
