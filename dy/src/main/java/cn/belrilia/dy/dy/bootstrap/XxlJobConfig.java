/*
 * Builds the XXL-JOB executor from the xxl.job.* properties. The executor serves the admin's
 * trigger calls, such as /run, on the configured port and answers only requests whose
 * XXL-JOB-ACCESS-TOKEN header matches the access token. Its job logs are kept for seven days.
 */
package cn.belrilia.dy.dy.bootstrap;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * XXL-JOB executor: registers the @XxlJob handlers and serves the admin's trigger calls on its own port.
 */
@Configuration
public class XxlJobConfig {

    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(@Value("${xxl.job.executor.appname}") String appname,
                                               @Value("${xxl.job.executor.port}") int port,
                                               @Value("${xxl.job.executor.logpath}") String logPath,
                                               @Value("${xxl.job.accessToken}") String accessToken) {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAppname(appname);
        // The executor gives the loopback address rather than a detected one, so triggers must
        // come from the same host; CompanyTaskTest posts to that address.
        executor.setIp("127.0.0.1");
        executor.setPort(port);
        executor.setLogPath(logPath);
        executor.setLogRetentionDays(7);
        executor.setAccessToken(accessToken);
        return executor;
    }
}
