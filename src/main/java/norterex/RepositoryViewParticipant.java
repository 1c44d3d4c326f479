package norterex;

/**
 * Declares no members, so an implementation needs no methods at all.
 */
public interface RepositoryViewParticipant {
}
