/*
 * Maps one stored mail address for an execution item in a company. The row is identified by the
 * four-part key in LgnmtApiMailSettingPK.
 */
package nts.uk.ctx.at.function.infra.entity.link.mailsettings;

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

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * メール設定
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table(name = "LGNMT_API_MAIL_SETTING")
public class LgnmtApiMailSetting extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key also carries a send attribute and an order number, so one company and item can hold
	 * several addresses, kept apart by those two values.
	 */
	@EmbeddedId
	protected LgnmtApiMailSettingPK lgnmtApiMailSettingPK;

	/** メールアドレス  */
	@Column(name="EMAIL_ADDRESS")
	@Basic(optional = true)
	private String emailAddress;

	@Override
	protected Object getKey() {
		return lgnmtApiMailSettingPK;
	}
	 
}
