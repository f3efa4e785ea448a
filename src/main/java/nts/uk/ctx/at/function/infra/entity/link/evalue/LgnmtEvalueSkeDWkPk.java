/*
 * Composite primary key of LGNMT_EVALUE_SKE_D_WK, made of company ID, employee ID and date.
 * Lombok's equals and hashCode compare all three fields, so the same employee on two dates gives
 * two distinct keys.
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

import nts.arc.time.GeneralDate;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Embeddable
@EqualsAndHashCode
@ToString
public class LgnmtEvalueSkeDWkPk implements Serializable {

	private static final long serialVersionUID = 1L;

	// CID
	@Column(name = "CID")
	public String cid;

	// SID
	@Column(name = "SID")
	public String sid;

	// YMD
	@Column(name = "YMD")
	public GeneralDate ymd;

}
