/*
 * Stateless local EJB that gets the shared embedded cache manager injected through CDI.
 */
package com.mycompany;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.inject.Inject;

import org.infinispan.manager.EmbeddedCacheManager;

@LocalBean
@Stateless
public class CacheBean {

	@Inject
	private EmbeddedCacheManager defaultCacheManager;

}
