/*
 * Composite primary key of LGNMT_EVALUE_LINK_SET, made of company ID and execution item code;
 * Lombok's equals and hashCode compare both fields, so keys with the same pair are equal.
 */
package nts.uk.ctx.at.function.infra.entity.link.evalue;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Embeddable
@EqualsAndHashCode
@ToString
public class LgnmtEvalueLinkSetPk implements Serializable {

	private static final long serialVersionUID = 1L;

	// CID
	@Column(name = "CID")
	public String cid;

	// EXEC_ITEM_CD
	@Column(name = "EXEC_ITEM_CD")
	public String execItemCd;

}
