/*
 * Checks the API token flow end to end through MockMvc under the test profile. The seeded client
 * id and secret are exchanged for a JWT on both token routes, and that token is sent in the
 * dy_token header to a protected route. Bad credentials and bad tokens must each be answered with
 * their own message or code. Each test makes its own requests and shares no state with the others.
 */
package cn.belrilia.dy.dy.controller.api;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.jayway.jsonpath.JsonPath;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Token job: the seeded client gets a token from both token routes, and the interceptor lets only
 * that token through.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class ApiTokenTest {

    @Autowired
    private MockMvc mvc;

    /**
     * Posts the id and secret as a JSON body and reads the token from the data field of the reply.
     * No status or code is checked here, so callers use it only with credentials expected to
     * succeed.
     */
    private String token(String path, String appId, String secret) throws Exception {
        String body = mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"appId\":\"" + appId + "\",\"appSecret\":\"" + secret + "\"}"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data");
    }

    @Test
    void tokenFromEitherRouteOpensTheProtectedRoutes() throws Exception {
        // Both routes must issue a token that the interceptor accepts, so the same protected
        // request is repeated with each route's token.
        for (String path : new String[]{"/api/getToken", "/bx/api/getToken"}) {
            String token = token(path, "dy-client", "dy-client-secret");
            // A pass is judged by the absence of "code" in the body, because the refusals in this
            // suite carry a code field.
            mvc.perform(get("/encrypt/encryptHandler").param("s", "abc").header("dy_token", token))
                    .andExpect(content().string(org.hamcrest.Matchers.not(org.hamcrest.Matchers.containsString("code"))));
        }
    }

    @Test
    void unknownClientOrWrongSecretIsRefused() throws Exception {
        // The unknown id and the wrong secret are tried on different routes, and each must yield
        // its own message rather than a shared failure.
        mvc.perform(post("/api/getToken").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"appId\":\"nobody\",\"appSecret\":\"x\"}"))
                .andExpect(jsonPath("$.msg").value("appId不存在！"));
        mvc.perform(post("/bx/api/getToken").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"appId\":\"dy-client\",\"appSecret\":\"wrong\"}"))
                .andExpect(jsonPath("$.msg").value("appSecret错误！"));
    }

    @Test
    void missingForgedOrExpiredTokenIsStopped() throws Exception {
        // A request with no dy_token header at all gets code 401.
        mvc.perform(post("/bx/api/area/getData").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(jsonPath("$.code").value(401));
        // The forged token has a future expiry but a different signing key, and the expired one
        // has its expiry one minute in the past. Both must get code 402, which is distinct from
        // the 401 for a missing token.
        String forged = JWT.create().withIssuer("dy").withExpiresAt(new Date(System.currentTimeMillis() + 60000))
                .sign(Algorithm.HMAC256("another-secret"));
        String expired = JWT.create().withIssuer("dy").withExpiresAt(new Date(System.currentTimeMillis() - 60000))
                .sign(Algorithm.HMAC256("dy-api-token-secret-change-me"));
        for (String bad : new String[]{forged, expired}) {
            mvc.perform(post("/api/risk/pull").header("dy_token", bad).contentType(MediaType.APPLICATION_JSON).content("[]"))
                    .andExpect(jsonPath("$.code").value(402));
        }
    }
}
