package nts.uk.ctx.at.function.infra.repository.link.evalue;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.ejb.Stateless;

import nts.arc.layer.infra.data.JpaRepository;
import nts.arc.time.GeneralDate;
import nts.arc.time.calendar.period.DatePeriod;
import nts.gul.collection.CollectionUtil;
import nts.uk.ctx.at.function.dom.link.evalue.EvalueScheduleLinkWorkRecord;
import nts.uk.ctx.at.function.dom.link.evalue.EvalueScheduleLinkWorkRecordRepository;
import nts.uk.ctx.at.function.dom.link.evalue.ScheduleAcquisitionMethod;
import nts.uk.ctx.at.function.infra.entity.link.evalue.LgnmtEvalueSkeDWk;
import nts.uk.ctx.at.function.infra.entity.link.evalue.LgnmtEvalueSkeDWkPk;
import nts.uk.shr.infra.data.jdbc.JDBCUtil;

/**
 * JpaEvalueScheduleLinkWorkRecordRepository
 */
@Stateless

public class JpaEvalueScheduleLinkWorkRecordRepository extends JpaRepository
		implements EvalueScheduleLinkWorkRecordRepository {
	// Select
	@Override
	public Optional<EvalueScheduleLinkWorkRecord> find(String companyId, String sid, GeneralDate ymd) {
		return this.queryProxy().find(new LgnmtEvalueSkeDWkPk(companyId, sid, ymd), LgnmtEvalueSkeDWk.class)
				.map(entity -> toDomain(entity));
	}

	// Period setting: either a date range or a list of specific dates
	@Override
	public List<EvalueScheduleLinkWorkRecord> findAll(String companyId, List<String> sids, int periodSetting, DatePeriod period, List<GeneralDate> ymds) {
		// Any periodSetting other than this value takes the date-list branch below.
		if (periodSetting == ScheduleAcquisitionMethod.SCHEDULE_LINK_PERIOD.value) {
			// Both the start and the end date are inclusive.
			String SELECT = "SELECT a FROM LgnmtEvalueSkeDWk a WHERE a.lgnmtEvalueSkeDWkPk.cid = :cid AND a.lgnmtEvalueSkeDWkPk.sid IN :sids AND a.lgnmtEvalueSkeDWkPk.ymd >= :startDate AND a.lgnmtEvalueSkeDWkPk.ymd <= :endDate";
			List<EvalueScheduleLinkWorkRecord> listData = new ArrayList<>();
			// Employee ids are sent in chunks of at most 1000, one query per chunk, and the
			// results are appended to one list; for example, 2500 ids run three queries of 1000,
			// 1000 and 500.
			CollectionUtil.split(sids, 1000, (subIdList) -> {
				List<LgnmtEvalueSkeDWk> data = this.queryProxy().query(SELECT, LgnmtEvalueSkeDWk.class)
						.setParameter("cid", companyId).setParameter("sids", subIdList)
						.setParameter("startDate", period.start()).setParameter("endDate", period.end()).getList();

				listData.addAll(data.stream().map(x -> toDomain(x)).collect(Collectors.toList()));
			});
			// Rows come back in chunk order, with no sorting across chunks.
			return listData;

		} else {
			// Dates must match exactly; the full ymds list is bound to every chunk's query, and
			// only sids is split.
			String SELECT = "SELECT a FROM LgnmtEvalueSkeDWk a WHERE a.lgnmtEvalueSkeDWkPk.cid = :cid AND a.lgnmtEvalueSkeDWkPk.sid IN :sids AND a.lgnmtEvalueSkeDWkPk.ymd IN :ymds";
			List<EvalueScheduleLinkWorkRecord> listData = new ArrayList<>();
			CollectionUtil.split(sids, 1000, (subIdList) -> {
				List<LgnmtEvalueSkeDWk> data = this.queryProxy().query(SELECT, LgnmtEvalueSkeDWk.class).setParameter("cid", companyId)
						.setParameter("sids", subIdList)
						.setParameter("ymds", ymds).getList();

				listData.addAll(data.stream().map(x -> toDomain(x)).collect(Collectors.toList()));
			});
			return listData;
		}
	}

	/**
	 * Key values come from the embedded primary key and the rest from the entity's fields; they
	 * are passed by position, so the order must match createFromJavaType's parameters.
	 */
	private EvalueScheduleLinkWorkRecord toDomain(LgnmtEvalueSkeDWk entity) {
		return EvalueScheduleLinkWorkRecord.createFromJavaType(entity.getLgnmtEvalueSkeDWkPk().getCid(),
				entity.getPid(),
				entity.getWktpCd(),
				entity.getWktmCd(),
				entity.getLgnmtEvalueSkeDWkPk().getYmd(),
				entity.getLgnmtEvalueSkeDWkPk().getSid(),
				entity.getScd(),
				entity.getAtdDtClock(),
				entity.getLvwDtClock(),
				entity.getLinkSt(),
				entity.getScheId(),
				entity.getScheSub(),
				entity.getPsnScheId(),
				entity.getOrgWkSkeAtd(),
				entity.getOrgWkSkeLvw(),
				entity.getOrgWkSkeDt(),
				entity.getOpeAtr(),
				entity.getLinkErrLog(),
				entity.getLinkResCode(),
				entity.getLinkWkSkeId()
		);
	}

	// Insert
	@Override
	public void insert(EvalueScheduleLinkWorkRecord domain) {
		this.commandProxy().insert(LgnmtEvalueSkeDWk.fromDomain(domain));
	}

	// Update
	@Override
	public void update(EvalueScheduleLinkWorkRecord domain) {
		// Only these five columns change, so the link status, error log and schedule id columns
		// keep their stored values.
		String updateTableSQL = " UPDATE LGNMT_EVALUE_SKE_D_WK SET "
				+ "WKTP_CD = ?, "
				+ "WKTM_CD = ?, "
				+ "ATD_DT_CLOCK = ?, "
				+ "LVW_DT_CLOCK = ?, "
				+ "SCHE_SUB = ?  "
				+ "WHERE CID = ? AND SID = ? AND YMD = ? ";

		// Parameter indexes 1 to 8 follow the order of the placeholders in the SQL text as written
		// here, and the text is passed through JDBCUtil.toUpdateWithCommonField before it is
		// prepared.
		try (PreparedStatement statement = this.connection().prepareStatement(JDBCUtil.toUpdateWithCommonField(updateTableSQL))) {
			statement.setString(1, domain.getWorkTypeCode().v());
			statement.setString(2, domain.getWorkTimeCode().v());
			statement.setInt(3, domain.getAtdClock());
			statement.setInt(4, domain.getLvwClock());
			// An empty schedule subject is written as SQL NULL.
			statement.setString(5, domain.getScheduleSubject().orElse(null));
			statement.setString(6, domain.getCompanyId().v());
			statement.setString(7, domain.getEmployeeId().v());
			// The date is bound as java.sql.Date from the LocalDate, so only the day part is
			// compared with YMD.
			statement.setDate(8, Date.valueOf(domain.getYmd().localDate()));
			// The affected row count is not read, so a key with no row changes nothing and raises
			// no error.
			statement.executeUpdate();
		} catch (SQLException e) {
			// An SQLException is thrown on unchecked, so the caller sees the failure and its
			// transaction rolls back.
			throw new RuntimeException(e);
		}
	}

	// プログラムが正常に動作する時
	@Override
	public void updateStatusSuccess(String cid, String sid, GeneralDate ymd,
			String scheduleId,
			String individualScheduleId,
			GeneralDate originalYMD, int originalStartTime,
			int originalEndTime, int operationCategory,
			int linkStatus, String linkErrorLog) {

		// The eight SET placeholders come first and the three key placeholders last, eleven in
		// total.
		String updateTableSQL = " UPDATE LGNMT_EVALUE_SKE_D_WK SET "
				+ "SCHE_ID = ?, "
				+ "PSN_SCHE_ID = ?,"
				+ " ORG_WK_SKE_DT = ?,"
				+ " ORG_WK_SKE_ATD = ?, "
				+ "ORG_WK_SKE_LVW = ?, "
				+ "OPE_ATR = ?, "
				+ "LINK_ST = ?, "
				+ "LINK_ERR_LOG = ? "
				+ "WHERE CID = ? AND SID = ? AND YMD = ? ";

		try (PreparedStatement statement = this.connection().prepareStatement(JDBCUtil.toUpdateWithCommonField(updateTableSQL))) {
			statement.setString(1, scheduleId);
			statement.setString(2, individualScheduleId);
			// originalYMD and ymd must not be null, because localDate() is called on them before
			// any SQL runs.
			statement.setDate(3, Date.valueOf(originalYMD.localDate()));
			statement.setInt(4, originalStartTime);
			statement.setInt(5, originalEndTime);
			statement.setInt(6, operationCategory);

			statement.setInt(7, linkStatus);
			statement.setString(8, linkErrorLog);

			// Where
			statement.setString(9, cid);
			statement.setString(10, sid);
			statement.setDate(11, Date.valueOf(ymd.localDate()));
			statement.executeUpdate();

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	// プログラムが異常に動作した場合
	@Override
	public void updateStatusError(String cid, String sid, GeneralDate ymd, int operationCategory,
			int linkStatus, String linkErrorLog) {

		// The failure path writes only the three status columns and leaves the schedule ids and
		// original date and times as they were.
		String updateTableSQL = " UPDATE LGNMT_EVALUE_SKE_D_WK SET "
				+ "OPE_ATR = ?, "
				+ "LINK_ST = ?, "
				+ "LINK_ERR_LOG = ? "
				+ "WHERE CID = ? AND SID = ? AND YMD = ? ";

		try (PreparedStatement statement = this.connection().prepareStatement(JDBCUtil.toUpdateWithCommonField(updateTableSQL))) {
			statement.setInt(1, operationCategory);

			statement.setInt(2, linkStatus);
			statement.setString(3, linkErrorLog);

			// WHERE
			statement.setString(4, cid);
			statement.setString(5, sid);
			statement.setDate(6, Date.valueOf(ymd.localDate()));
			statement.executeUpdate();

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	// Delete
	@Override
	public void delete(String companyId, String employeeId, GeneralDate ymd) {
		// Removes the single row with this company, employee and date key.
		this.commandProxy().remove(LgnmtEvalueSkeDWk.class, new LgnmtEvalueSkeDWkPk(companyId, employeeId, ymd));
	}
}
