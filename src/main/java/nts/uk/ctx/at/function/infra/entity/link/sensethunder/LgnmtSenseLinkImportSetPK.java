/*
 * Composite primary key embedded in the sense-link import setting entity, made of the company ID
 * and the execution item code. Lombok's equals and hashCode cover both fields, so JPA treats two
 * keys as the same row only when both columns match.
 */
package nts.uk.ctx.at.function.infra.entity.link.sensethunder;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 
 * @Description 外部連携受入設定
 * @ID
 * ※「会社別」の複合キーで構成されている
 *
 */
@Embeddable
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LgnmtSenseLinkImportSetPK implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// CID
	@Basic(optional = false)
	@Column(name = "CID")
	public String cid;

	// EXEC_ITEM_CD
	@Basic(optional = false)
	@Column(name = "EXEC_ITEM_CD")
	public String execItemCd;

}
