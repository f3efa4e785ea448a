/*
 * Composite key of a role row: the alarm check condition's company, category and code, plus
 * ROLE_ID. The generated equals and hashCode compare all four fields, which JPA relies on to match
 * embedded ids.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition;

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
public class KfnmtAlarmCheckConditionCategoryRolePk implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CID")
	public String companyId;

	@Column(name = "CATEGORY")
	public int category;

	@Column(name = "CD")
	public String code;

	/**
	 * Listing several roles for one condition gives several keys that differ only here.
	 */
	@Column(name = "ROLE_ID")
	public String roleId;
}
