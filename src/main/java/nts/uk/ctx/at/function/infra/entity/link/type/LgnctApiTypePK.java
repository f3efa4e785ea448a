/*
 * Single-column embeddable key wrapping APILINK_TYPE_CODE for the link type entity. Lombok
 * generates equals and hashCode over that one field, so key equality is plain string equality on
 * the code.
 */
package nts.uk.ctx.at.function.infra.entity.link.type;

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
 * @Description 連携種別
 * @ID
 *
 */
@Embeddable
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LgnctApiTypePK implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// APILINK_TYPE_CODE
	@Basic(optional = false)
	@Column(name = "APILINK_TYPE_CODE")
	public String ApiTypeCode;

}
