/*
 * JPA entity for table LGNCT_API_TYPE, one row per link type code with a name and an int
 * attribute. It extends UkJpaEntity rather than the contract-scoped base used by the import
 * setting. Its key column has the same name as the import setting's APILINK_TYPE_CODE, but no JPA
 * relationship between the two is declared here.
 */
package nts.uk.ctx.at.function.infra.entity.link.type;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import nts.uk.shr.infra.data.entity.UkJpaEntity;

/**
 * 
 * @Description 連携種別
 */
@Entity
@Table(name = "LGNCT_API_TYPE")
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class LgnctApiType extends UkJpaEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	// ID
	@EmbeddedId
	protected LgnctApiTypePK lgnctApiTypePK;
	// APILINK_TYPE_NAME
	@Basic(optional = false)
	@Column(name = "APILINK_TYPE_NAME")
	private String apiTypeName;
	// APILINK_TYPE_ATR
	@Basic(optional = false)
	@Column(name = "APILINK_TYPE_ATR")
	private int apiTypeAtribute;

	@Override
	protected Object getKey() {
		// Returns the embedded type-code key as this entity's identity.
		return lgnctApiTypePK;
	}
}
