package nts.uk.ctx.at.function.dom.alarm.checkcondition;

/**
 * The detail of an alarm check condition that its category decides.
 */
public interface ExtractionCondition {
}
