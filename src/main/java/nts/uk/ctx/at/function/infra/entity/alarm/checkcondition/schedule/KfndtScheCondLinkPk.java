package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Key of a link from an alarm check condition to a schedule or weekly condition.
 */
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class KfndtScheCondLinkPk implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All four columns together form the key, so one condition can link many condition ids, but
	 * each one only once.
	 */
	@Column(name = "CID")
	public String cid;

	@Column(name = "CATEGORY")
	public int ctg;

	@Column(name = "CD")
	public String ctgCd;

	@Column(name = "COND_ID")
	public String condId;
}
