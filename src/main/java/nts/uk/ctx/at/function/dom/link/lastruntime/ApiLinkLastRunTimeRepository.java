/*
 * Declares lookup, insert, update and delete of last run times by company id and execution item
 * code.
 */
package nts.uk.ctx.at.function.dom.link.lastruntime;

import java.util.Optional;

/**
 * Repository of API link last run times.
 */
public interface ApiLinkLastRunTimeRepository {

	Optional<ApiLinkLastRunTime> getApiLinkLastRunTime(String companyId, String execItemCode);

	void insert(ApiLinkLastRunTime lastRunTime);

	void update(ApiLinkLastRunTime lastRunTime);

	void delete(String companyId, String execItemCode);
}
