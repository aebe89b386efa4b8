package com.company.product.services.deploy.core.dto;

/**
 * Placeholder for the credentials of the larger deploy program. SshConnectionInfo only holds and
 * hands it back, so it has no members here.
 */
public class EntranceCredentials {
}
