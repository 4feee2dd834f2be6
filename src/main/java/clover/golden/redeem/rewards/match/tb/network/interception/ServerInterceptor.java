package clover.golden.redeem.rewards.match.tb.network.interception;

/**
 * The account server's requests carry the same common headers as ApiService's.
 */
public class ServerInterceptor extends RequestHeaderInterceptor {
}
