package nts.uk.ctx.at.function.infra.repository.link.lastruntime;

import java.util.Optional;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import nts.arc.layer.infra.data.JpaRepository;
import nts.uk.ctx.at.function.dom.link.lastruntime.ApiLinkLastRunTime;
import nts.uk.ctx.at.function.dom.link.lastruntime.ApiLinkLastRunTimeRepository;
import nts.uk.ctx.at.function.infra.entity.link.lastruntime.LgnmtApiLastRunTime;
import nts.uk.ctx.at.function.infra.entity.link.lastruntime.LgnmtApiLastRunTimePk;

/**
 * With SUPPORTS, each method joins the caller's transaction if one is active and otherwise runs
 * without one.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class JpaApiLinkLastRunTimeRepository extends JpaRepository implements ApiLinkLastRunTimeRepository {

	private ApiLinkLastRunTime toDomain(LgnmtApiLastRunTime entity){
		return ApiLinkLastRunTime.createFromJavaType(entity.getLgnmtApiLastRunTimePk().getCid(),
				entity.getLgnmtApiLastRunTimePk().getExecItemCd(),
				entity.getImpLastCreateTime());
	}

	//Select
	@Override
	public Optional<ApiLinkLastRunTime> getApiLinkLastRunTime(String companyId, String execItemCode) {
		// A pair with no stored row gives an empty Optional.
		return this.queryProxy().find(new LgnmtApiLastRunTimePk(companyId, execItemCode), LgnmtApiLastRunTime.class).map(x -> toDomain(x));
	}

	@Override
	public void insert(ApiLinkLastRunTime lastRunTime) {
		this.commandProxy().insert(LgnmtApiLastRunTime.toEntity(lastRunTime));
	}

	@Override
	public void update(ApiLinkLastRunTime lastRunTime) {
		// The whole entity is rebuilt from the domain object, so every mapped field is taken from
		// lastRunTime.
		this.commandProxy().update(LgnmtApiLastRunTime.toEntity(lastRunTime));
	}

	//Delete
	@Override
	public void delete(String companyId, String execItemCode) {
		this.commandProxy().remove(LgnmtApiLastRunTime.class, new LgnmtApiLastRunTimePk(companyId, execItemCode));
	}
}
