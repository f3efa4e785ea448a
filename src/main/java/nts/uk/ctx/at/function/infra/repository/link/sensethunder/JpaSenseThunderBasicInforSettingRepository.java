/*
 * Loads and saves the SenseThunder link export and import settings for one company and execution
 * item code. Each setting is stored as one settings row, plus CC and BCC address rows in a
 * separate mail-setting table. Reads fetch both address lists first, then find the settings row by
 * its composite key and map it, with those lists, into a domain object. Inserts write the BCC
 * rows, then the CC rows, then the settings row; updates replace each address list and then
 * overwrite selected columns of an existing row; deletes remove both lists and the row. Address
 * rows are keyed only by company, item code and send attribute, so export and import settings with
 * the same item code share one CC list and one BCC list.
 */
package nts.uk.ctx.at.function.infra.repository.link.sensethunder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import nts.arc.layer.infra.data.JpaRepository;
import nts.arc.primitive.PrimitiveValueBase;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailContent;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSetting;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSubject;
import nts.uk.ctx.at.function.dom.link.mailsettings.MailAddress;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkExportSet;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkImportSet;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderSettingExportImportRepository;
import nts.uk.ctx.at.function.infra.entity.link.mailsettings.LgnmtApiMailSetting;
import nts.uk.ctx.at.function.infra.entity.link.mailsettings.LgnmtApiMailSettingPK;
import nts.uk.ctx.at.function.infra.entity.link.sensethunder.LgnmtSenseLinkExportSet;
import nts.uk.ctx.at.function.infra.entity.link.sensethunder.LgnmtSenseLinkExportSetPK;
import nts.uk.ctx.at.function.infra.entity.link.sensethunder.LgnmtSenseLinkImportSet;
import nts.uk.ctx.at.function.infra.entity.link.sensethunder.LgnmtSenseLinkImportSetPK;

/**
 * Methods join the caller's transaction when one is active and run without one otherwise, so the
 * several writes in each method commit together only when the caller supplies that transaction.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class JpaSenseThunderBasicInforSettingRepository extends JpaRepository
		implements SenseThunderSettingExportImportRepository {

	/**
	 * Values stored in the sentAttribute key column that tell CC address rows (1) from BCC rows
	 * (2); every read, insert and delete of addresses filters on one of them.
	 */
	public static final int SEND_ATR_CC = 1;
	public static final int SEND_ATR_BCC = 2;

	/**
	 * Selects every address row of one list, identified by company, execution item code and send
	 * attribute; the sequence number in the key is not filtered, so all positions are returned.
	 */
	private static final String FIND_MAIL_LIST = "SELECT a FROM LgnmtApiMailSetting a " + "WHERE a.lgnmtApiMailSettingPK.cid = :cid"
			+ " AND a.lgnmtApiMailSettingPK.execItemCd = :execItemCd" 
			+" AND a.lgnmtApiMailSettingPK.sentAttribute = :sentAttribute ";

	/**
	 * Bulk JPQL delete over the same three key columns, removing a whole list in one statement
	 * however many rows it has.
	 */
	private static final String DELETE_MAIL_LIST = "DELETE FROM LgnmtApiMailSetting a " + "WHERE a.lgnmtApiMailSettingPK.cid = :cid"
			+ " AND a.lgnmtApiMailSettingPK.execItemCd = :execItemCd"
			+ " AND a.lgnmtApiMailSettingPK.sentAttribute = :sentAttribute ";
	
	/**
	 * Builds the export domain object from the settings row and the two address lists, which
	 * callers must pass in BCC-then-CC order to match the factory's parameters; the row's subject,
	 * body, reply and sender columns become the mail setting.
	 */
	private SenseThunderLinkExportSet toDomainExport(LgnmtSenseLinkExportSet entity, List<String> sentBCCEmail, List<String> sentCCEmail) {
		return SenseThunderLinkExportSet.createFromJavaType(entity.getLgnmtSenseLinkExportSetPK().getCid(),
				entity.getLgnmtSenseLinkExportSetPK().getExecItemCd(),
				entity.getApiLinkTypeCode(),
				entity.getExportToppageFlg(), 
				entity.getImpPersonalOutType(),
				entity.getExportEntryDateFlg(),
				entity.getExportmailAtribute(),
				entity.getExportBeforeSysDate(),
				entity.getExportEntryDateEnd(),
				entity.getExportEntryDateStart(),
				ApiLinkMailSetting.createFromJavaType(entity.getSubjectContent(),
													     entity.getEmailContent(),
													     entity.getReplyEmail(),
													     entity.getSenderEmail(),
													     sentBCCEmail,
													     sentCCEmail) );
	}

	private SenseThunderLinkImportSet toDomainImportSet(LgnmtSenseLinkImportSet entity, List<String> sentBCCEmail, List<String> sentCCEmail) {
		return SenseThunderLinkImportSet.createFromJavaTypeTemp(entity.getLgnmtSenseLinkImportSetPK().getCid(),
				entity.getLgnmtSenseLinkImportSetPK().getExecItemCd(),
				entity.getApiLinkTypeCode(),
				entity.getImportToppageFlg(), 
				entity.getImportDkkDateFlg(),
				entity.getImportDkkType(),
				entity.getImportMailFlg(),
				entity.getImportBeforeSysTime(),
				entity.getImportDkkDateEnd(),
				entity.getImportEntryDateStart(),
				entity.getImportGobackTime(),
				ApiLinkMailSetting.createFromJavaType(entity.getSubjectContent(), 
													     entity.getEmailContent(),
													     entity.getReplyEmail(),
													     entity.getSenderEmail(),
													     sentBCCEmail,
													     sentCCEmail) );
	}
	
	
	/**
	 * Returns the address strings of one list by mapping each row to its email address; the update
	 * methods treat an empty result as meaning no list is stored yet.
	 */
	private List<String> getMailAddressList(String companyId,
			  String execItemCode,
			  int sendAtr) {

		return this.queryProxy()
				.query(FIND_MAIL_LIST,LgnmtApiMailSetting.class)
				.setParameter("cid", companyId)
				.setParameter("execItemCd", execItemCode)
				.setParameter("sentAttribute" , sendAtr)
				.getList(LgnmtApiMailSetting::getEmailAddress);
	}
	
	/**
	 * Creates one row per address, numbered in list order; for example BCC [x, y] becomes keys
	 * (cid, item, 2, 1) and (cid, item, 2, 2). Because numbering restarts at 1, it is only called
	 * when no rows of that list exist, which is why the update methods delete first. An empty list
	 * leads to insertAll with no entities.
	 */
	private void insertAllLgmntSenseMailSetting(String companyId, String execItemCode, int sendAtr, List<String> addressList) {
		List<LgnmtApiMailSetting> mailSettingList = new ArrayList<>();
		int count = 0;
		for (String address : addressList) {
			// Incremented before use, so the first sequence number is 1, not 0.
			count++;
			mailSettingList.add(new LgnmtApiMailSetting(
					new LgnmtApiMailSettingPK(companyId, execItemCode, sendAtr, count), address));
		}
		
		this.commandProxy().insertAll(mailSettingList);
	}
	
	
	/**
	 * Goes through the EntityManager because this is a bulk JPQL delete; such a statement bypasses
	 * the persistence context, so address entities already loaded there are not changed by it.
	 */
	private void deleteAllLgmntSenseMailSetting(String companyId,  String execItemCode, int sendAtr) {
		this.getEntityManager().createQuery(DELETE_MAIL_LIST)
				.setParameter("cid", companyId)
				.setParameter("execItemCd", execItemCode)
				.setParameter("sentAttribute" , sendAtr)
				.executeUpdate();
	}
	
	@Override
	public Optional<SenseThunderLinkExportSet> getSenseThunderLinkExportSet(String companyId, String execItemCode) {
		
		// Both lists are read before the settings row is looked up, so they are queried even when
		// no row exists and the result is empty.
		List<String> mailSettingListBCC = this.getMailAddressList(companyId, execItemCode, SEND_ATR_BCC);
		
		List<String> mailSettingListCC = this.getMailAddressList(companyId, execItemCode, SEND_ATR_CC);
		
		// The lists only reach the domain object when find returns a row; otherwise they are
		// discarded.
		return this.queryProxy().find(new LgnmtSenseLinkExportSetPK(companyId,execItemCode),LgnmtSenseLinkExportSet.class).map(e-> this.toDomainExport(e, mailSettingListBCC, mailSettingListCC));
	}

	@Override
	public Optional<SenseThunderLinkImportSet> getSenseThunderLinkImportSet(String companyId, String execItemCode) {
		
		List<String> mailSettingListBCC = this.getMailAddressList(companyId, execItemCode, SEND_ATR_BCC);
		
		List<String> mailSettingListCC = this.getMailAddressList(companyId, execItemCode, SEND_ATR_CC);
		
		// Same lookup as the export read, but against the import settings row; the address lists
		// come from the same shared rows.
		return this.queryProxy().find(new LgnmtSenseLinkImportSetPK(companyId,execItemCode),LgnmtSenseLinkImportSet.class).map(e->this.toDomainImportSet(e, mailSettingListBCC, mailSettingListCC));
	}


	@Override
	public void insertExportSenseThunder(SenseThunderLinkExportSet exportDomain) {
		// v() unwraps the primitive value objects into the plain strings used as key columns.
		String companyId  =  exportDomain.getCompanyId().v();
		String execItemCode  =  exportDomain.getExecItemCode().v();
		
		/* insert mail setting BCC */
		List<String> bccList = exportDomain.getSenseThunderEmailSetting().getSentBCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		// BCC rows are written first, then CC rows, then the settings row, all under the same
		// company and item code.
		this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC, bccList);

		/* insert mail setting CC */
		List<String> ccList = exportDomain.getSenseThunderEmailSetting().getSentCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC, ccList);
		
		/* insert export setting */
		this.commandProxy().insert(LgnmtSenseLinkExportSet.toEntity(exportDomain));
		
	}

	@Override
	public void updateExportSenseThunder(SenseThunderLinkExportSet exportDomain) {

		String companyId  =  exportDomain.getCompanyId().v();
		String execItemCode  =  exportDomain.getExecItemCode().v();
		
		/* update mail setting BCC */
		List<String> bccListFromDomain = exportDomain.getSenseThunderEmailSetting().getSentBCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		
		// The stored BCC rows are read only to choose a branch. With none, the new list is
		// inserted directly; with some, they are deleted first so that renumbering from 1 does not
		// collide with stored keys. Both branches end with the domain list stored, so an empty
		// domain list clears the stored one.
		List<String> bccListFromDB = this.getMailAddressList(companyId, execItemCode, SEND_ATR_BCC);
		
		if(bccListFromDB.isEmpty()) {
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC, bccListFromDomain);
		}else {
			this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC);
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC, bccListFromDomain);
		}

		/* update mail setting CC */
		List<String> ccListFromDomain = exportDomain.getSenseThunderEmailSetting().getSentCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		// Same replace step for the CC list.
		List<String> ccListFromDB = this.getMailAddressList(companyId, execItemCode, SEND_ATR_CC);
		if(ccListFromDB.isEmpty()) {
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC, ccListFromDomain);
		}else {
			this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC);
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC, ccListFromDomain);
		}
		
		/* update export setting */
		// find entity
		Optional<LgnmtSenseLinkExportSet>  entityOp = this.queryProxy().find(new LgnmtSenseLinkExportSetPK(companyId,execItemCode),LgnmtSenseLinkExportSet.class);
		// When no export row exists, nothing is written here, even though the address lists above
		// have already been replaced.
		if(entityOp.isPresent()) {
			LgnmtSenseLinkExportSet entity = entityOp.get();
			// Only these columns and the mail and date fields below are copied onto the loaded
			// row; its key columns stay as stored.
			entity.setImpPersonalOutType(exportDomain.getImportmOutPutType().value);
			entity.setExportmailAtribute(exportDomain.getExportMailAtribute());
			entity.setExportToppageFlg(exportDomain.getDisplayCategoryTopPage());
			ApiLinkMailSetting emailSetting = exportDomain.getSenseThunderEmailSetting();
			// An empty sender, reply address, subject or content is stored as null.
			entity.setSenderEmail(emailSetting.getSenderMail().map(PrimitiveValueBase::v).orElse(null));
			entity.setReplyEmail(emailSetting.getMailReply().map(PrimitiveValueBase::v).orElse(null));
			entity.setSubjectContent(emailSetting.getApiLinkMailSubject().map(PrimitiveValueBase::v).orElse(null));
			entity.setEmailContent(emailSetting.getApiLinkMailContent().map(PrimitiveValueBase::v).orElse(null));
			// Date columns are updated by output type. JOIN_DATE writes the entry start date and
			// flag, and writes the end date only when the flag is true, so with the flag false the
			// stored end date stays. SYSTEM_DATE writes only the before-system-date value. Any
			// other type leaves every date column unchanged.
			switch(exportDomain.getImportmOutPutType()) {
			case JOIN_DATE:
				entity.setExportEntryDateStart(exportDomain.getExpEntryDateStart());
				entity.setExportEntryDateFlg(exportDomain.getExpEntryDateFlg());
				if(exportDomain.getExpEntryDateFlg()) {
					entity.setExportEntryDateEnd(exportDomain.getExpEntryDateEnd());
				}
				break;
			case SYSTEM_DATE:
				entity.setExportBeforeSysDate(exportDomain.getExtBeforeSystemdate().v());
				break;
			default:
				break;
			}
			this.commandProxy().update(entity);
		}	
	}

	@Override
	public void insertImportSenseThunder(SenseThunderLinkImportSet importDomain) {
		String companyId  =  importDomain.getCompanyId().v();
		String execItemCode  =  importDomain.getExecItemCode().v();
		
		/* insert mail setting BCC */
		List<String> bccList = importDomain.getSenseThunderEmailSetting().getSentBCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		// Same order as the export insert; these address rows are the same ones the export
		// settings of this item code read.
		this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC, bccList);

		/* insert mail setting CC */
		List<String> ccList = importDomain.getSenseThunderEmailSetting().getSentCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC, ccList);
		
		/* insert import setting */
		this.commandProxy().insert(LgnmtSenseLinkImportSet.toEntity(importDomain));
	}

	@Override
	public void updateImportSenseThunder(SenseThunderLinkImportSet importDomain) {

		String companyId  =  importDomain.getCompanyId().v();
		
		String execItemCode  =  importDomain.getExecItemCode().v();
		
		/* update mail setting BCC */
		List<String> bccListFromDomain = importDomain.getSenseThunderEmailSetting().getSentBCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		
		// Replaces the BCC list as updateExportSenseThunder does, deleting only when rows already
		// exist.
		List<String> bccListFromDB = this.getMailAddressList(companyId, execItemCode, SEND_ATR_BCC);
		
		if(bccListFromDB.isEmpty()) {
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC, bccListFromDomain);
		}else {
			this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC);
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC, bccListFromDomain);
		}

		/* update mail setting CC */
		List<String> ccListFromDomain = importDomain.getSenseThunderEmailSetting().getSentCCEmail().stream()
				.map(PrimitiveValueBase::v)
				.collect(Collectors.toList());
		
		List<String> ccListFromDB = this.getMailAddressList(companyId, execItemCode, SEND_ATR_CC);
		
		if(ccListFromDB.isEmpty()) {
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC, ccListFromDomain);
		}else {
			this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC);
			this.insertAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC, ccListFromDomain);
		}
		
		/* update import setting */
		Optional<LgnmtSenseLinkImportSet>  entityOp = this.queryProxy().find(new LgnmtSenseLinkImportSetPK(companyId,execItemCode),LgnmtSenseLinkImportSet.class);
		// With no import row, only the address lists change.
		if(entityOp.isPresent()) {
			LgnmtSenseLinkImportSet entity = entityOp.get();
			entity.setImportDkkType(importDomain.getImportDkkType().value);
			entity.setImportMailFlg(importDomain.getImportMailFlg());
			entity.setImportToppageFlg(importDomain.getDisplayCategoryTopPage());
			ApiLinkMailSetting emailSetting = importDomain.getSenseThunderEmailSetting();
			// An empty mail field is stored as null.
			entity.setSenderEmail(emailSetting.getSenderMail().map(PrimitiveValueBase::v).orElse(null));
			entity.setReplyEmail(emailSetting.getMailReply().map(PrimitiveValueBase::v).orElse(null));
			entity.setSubjectContent(emailSetting.getApiLinkMailSubject().map(PrimitiveValueBase::v).orElse(null));
			entity.setEmailContent(emailSetting.getApiLinkMailContent().map(PrimitiveValueBase::v).orElse(null));
			// STAMPED_DATE writes the start date and flag, and the end date only when the flag is
			// true. SYSTEM_DATE writes only the before-system time, and PRE_LASTTIME only the
			// go-back time. Other types change no date or time column.
			switch(importDomain.getImportDkkType()) {
			case STAMPED_DATE:
				entity.setImportEntryDateStart(importDomain.getImportDkkDateStart());
				entity.setImportDkkDateFlg(importDomain.getImportDkkFlg());
				if(importDomain.getImportDkkFlg()) {
					entity.setImportDkkDateEnd(importDomain.getImportDkkDateEnd());
				}
				break;
			case SYSTEM_DATE:
				entity.setImportBeforeSysTime(importDomain.getImportBeforeSystemTime().v());
				break;
			case PRE_LASTTIME:
				entity.setImportGobackTime(importDomain.getImportGobackTime().v());
				break;
			default: break;
			}
			this.commandProxy().update(entity);
		}	
	}

	@Override
	public void deleteExportSenseThunder(String companyId, String execItemCode) {
		// The BCC and CC lists are deleted before the settings row. Because these lists are keyed
		// without regard to export or import, this also clears the lists that the import settings
		// of the same item code read.
		this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC);
		this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC);
		this.commandProxy().remove(LgnmtSenseLinkExportSet.class, new LgnmtSenseLinkExportSetPK(companyId, execItemCode));
	}

	@Override
	public void deleteImportSenseThunder(String companyId, String execItemCode) {
		// Mirror of deleteExportSenseThunder, so it likewise clears the addresses shared with the
		// export settings.
		this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_BCC);
		this.deleteAllLgmntSenseMailSetting(companyId, execItemCode, SEND_ATR_CC);
		this.commandProxy().remove(LgnmtSenseLinkImportSet.class, new LgnmtSenseLinkImportSetPK(companyId, execItemCode));
	}
}
