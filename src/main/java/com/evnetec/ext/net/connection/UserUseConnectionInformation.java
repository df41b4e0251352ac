/*
 * Keeps one user's current session and request, plus a concurrent map of connection details keyed
 * by connection ID. addTunnel sends each new details object through updateConnection, which copies
 * the newcomer's session, request and username onto this holder. It then either swaps it in for a
 * matching entry, handing over that entry's tunnel UUID and, in the last pass, its tunnel, or adds
 * it as a new entry. Removal methods all go through remove and closeTunnel, which close an entry
 * before dropping it from the map. isAlive and the two counters read the map together with the
 * stored session, and loops walk the map's live key set, which ConcurrentHashMap lets the loop
 * body modify.
 */
package com.evnetec.ext.net.connection;

import com.evnetec.common.utils.Validator;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用户连接信息
 */
public class UserUseConnectionInformation {
    /**
     * 用户名称
     */
    private String username;
    /**
     * 保存用户会话信息
     */
    private HttpSession session;
    /**
     * 保存客户端请求对象
     */
    private HttpServletRequest request;
    /**
     * 用户连接信息
     */
    private final ConcurrentHashMap<String,UserUseConnectionDetails> userUseConnectionDetailsMap = new ConcurrentHashMap<>();

    /**
     * 获得用户名称
     * @return 用户名称
     */
    public String getUsername() {
        return username;
    }

    /**
     * 设置用户名称
     * @param username 用户名
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 获取用户会话
     * @return 会话
     */
    public HttpSession getSession() {
        return session;
    }

    /**
     * 设置用户会话
     * @param session 会话
     */
    public void setSession(HttpSession session) {
        this.session = session;
    }

    /**
     * 获取客户端请求对象
     * @return 请求
     */
    public HttpServletRequest getRequest() {
        return request;
    }

    /**
     * 设置客户端请求对象
     * @param request 请求
     */
    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    /**
     * 获取所有连接信息
     * @return 所有连接信息
     */
    public Map<String,UserUseConnectionDetails> getDetails(){
        return userUseConnectionDetailsMap;
    }

    /**
     * 判断会话是否存活
     * @return true:存活 false:死亡
     */
    public boolean isAlive(){
        // With no session, or with no connection entries, the user is treated as not alive, so the
        // session is not touched.
        if(session == null || userUseConnectionDetailsMap.size() <=0){
            return false;
        }

        try {
            String token = (String)session.getAttribute("token");
            // Alive needs a token attribute that Validator.strNotNull accepts and a last access
            // within 60000 ms. For example, a session last accessed at 1,000,000 stays alive only
            // while the clock reads below 1,060,000.
            return Validator.strNotNull(token) && (session.getLastAccessedTime()+ 60000) > System.currentTimeMillis();
        }catch (Exception ex){
            // Any exception from the session or the cast, such as reading an invalidated session,
            // counts as not alive rather than being thrown to the caller.
            return false;
        }
    }
    /**
     * 更新当前session对象
     * @param userUseConnectionDetails 连接明细
     */
    public void updateSession(UserUseConnectionDetails userUseConnectionDetails){
        // Only the request and session are copied here; the username and the connection map are
        // left as they are.
        this.request = userUseConnectionDetails.getRequest();
        this.session = userUseConnectionDetails.getSession();
    }

    /**
     * 移除除指定远程IP之外的连接
     * @param remoteAddress 远程IP
     */
    public void removeOtherRemoteAddress(String remoteAddress){
        Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
        UserUseConnectionDetails connectionInformation;
        for(String connectionID:connectionIdentifiers){
            connectionInformation = userUseConnectionDetailsMap.get(connectionID);
            // Entries whose remote host differs from remoteAddress are closed and dropped through
            // remove, so afterwards only connections from that address remain.
            if(!connectionInformation.getRemoteHost().equals(remoteAddress)){
                this.remove(connectionID);
            }
        }
    }

    /**
     * 移除指定远程IP
     * @param remoteAddress 远程IP
     */
    public void removeRemoteAddress(String remoteAddress){
        Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
        UserUseConnectionDetails connectionInformation;
        for(String connectionID:connectionIdentifiers){
            connectionInformation = userUseConnectionDetailsMap.get(connectionID);
            // Inverse of removeOtherRemoteAddress: only entries whose remote host equals
            // remoteAddress are closed and removed.
            if(connectionInformation.getRemoteHost().equals(remoteAddress)){
                this.remove(connectionID);
            }
        }
    }
    /**
     * 更新连接明细信息
     * @param userUseConnectionDetails 连接明细信息对象
     */
    private void updateConnection(UserUseConnectionDetails userUseConnectionDetails){
        UserUseConnectionDetails connectionInformation;
        Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
        // The holder always takes the newcomer's session, request and username first, whichever of
        // the passes below ends up matching.
        this.session = userUseConnectionDetails.getSession();
        this.request = userUseConnectionDetails.getRequest();
        this.username = userUseConnectionDetails.getUsername();
        // FREERDP newcomer: the first desktop CRD entry found is closed and replaced by the
        // newcomer, which inherits its tunnel UUID if present; break limits this to one entry.
        if(userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP)){
            for(String connectionID:connectionIdentifiers){
                connectionInformation = userUseConnectionDetailsMap.get(connectionID);
                /** 如果存在VRDP类型的连接,则复制前一次的Tunnel UUID */
                if(connectionInformation.isDesktop() && connectionInformation.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_CRD)){
                    if(Validator.strNotNull(connectionInformation.getTunnelUUID())){
                        userUseConnectionDetails.setTunnelUUID(connectionInformation.getTunnelUUID());
                    }
                    connectionInformation.close();
                    //移除连接明细信息对象
                    userUseConnectionDetailsMap.remove(connectionID);
                    //增加新的连接信息对象
                    userUseConnectionDetailsMap.put(userUseConnectionDetails.getConnectionID(), userUseConnectionDetails);
                    break;
                }
            }
        }

        // REMOTEAPP newcomer that is not a desktop: the first REMOTEAPP entry is replaced and its
        // UUID carried over, but unlike the other passes the old entry is not closed.
        if(userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_REMOTEAPP)){
            for(String connectionID:connectionIdentifiers){
                connectionInformation = userUseConnectionDetailsMap.get(connectionID);
                /** 如果存在REMOTEAPP类型的连接,则复制前一次的Tunnel UUID */
                if(!userUseConnectionDetails.isDesktop() && connectionInformation.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_REMOTEAPP)){
                    if(Validator.strNotNull(connectionInformation.getTunnelUUID())){
                        userUseConnectionDetails.setTunnelUUID(connectionInformation.getTunnelUUID());
                    }
                    userUseConnectionDetailsMap.remove(connectionID);
                    userUseConnectionDetailsMap.put(userUseConnectionDetails.getConnectionID(), userUseConnectionDetails);
                    break;
                }
            }
        }else{
            // Every type other than REMOTEAPP lands here, FREERDP included. A desktop newcomer
            // closes and replaces the first FREERDP entry, taking its UUID.
            for(String connectionID:connectionIdentifiers){
                connectionInformation = userUseConnectionDetailsMap.get(connectionID);
                /** 如果存在FRDP类型的连接,则复制前一次的Tunnel UUID */
                if(userUseConnectionDetails.isDesktop() && connectionInformation.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP)){
                    if(Validator.strNotNull(connectionInformation.getTunnelUUID())){
                        userUseConnectionDetails.setTunnelUUID(connectionInformation.getTunnelUUID());
                    }
                    connectionInformation.close();
                    //移除连接明细信息对象
                    userUseConnectionDetailsMap.remove(connectionID);
                    //增加新的连接信息对象
                    userUseConnectionDetailsMap.put(userUseConnectionDetails.getConnectionID(), userUseConnectionDetails);
                    break;
                }
            }
        }

        // Final pass looks for an entry of the same view type. For types other than FREERDP, a
        // pair where either side is a desktop is skipped. For example, a non-desktop CRD newcomer
        // meeting a non-desktop CRD entry with UUID u takes u and that entry's tunnel, is marked
        // open, and replaces it under the newcomer's own ID without closing the old one.
        boolean newDetails = true;
        // The key set is a live view, so this walk sees the replacements made by the passes above.
        connectionIdentifiers = userUseConnectionDetailsMap.keySet();
        for(String connectionID:connectionIdentifiers){
            connectionInformation = userUseConnectionDetailsMap.get(connectionID);
            //判断是否为相同的连接类型
            if(!connectionInformation.getViewModelType().equals(userUseConnectionDetails.getViewModelType())){
                continue;
            }
            //判断是否为桌面
            if(!userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP) && (connectionInformation.isDesktop() ||
                userUseConnectionDetails.isDesktop())){
                continue;
            }
            /** 如果存在类型相同的连接并且Tunnel UUID,则复制前一次的Tunnel UUID */
            if(Validator.strNotNull(connectionInformation.getTunnelUUID())){
                userUseConnectionDetails.setTunnelUUID(connectionInformation.getTunnelUUID());
            }
            userUseConnectionDetails.setTunnel(connectionInformation.getTunnel());
            userUseConnectionDetails.setClosed(false);
            //移除连接明细信息对象
            userUseConnectionDetailsMap.remove(connectionID);
            //增加新的连接信息对象
            userUseConnectionDetailsMap.put(userUseConnectionDetails.getConnectionID(), userUseConnectionDetails);
            newDetails = false;
            break;
        }
        // No match found: the newcomer is stored marked open; if its ID already exists as a key,
        // put overwrites that entry without closing it.
        if(newDetails){
            userUseConnectionDetails.setClosed(false);
            userUseConnectionDetailsMap.put(userUseConnectionDetails.getConnectionID(), userUseConnectionDetails);
        }
    }

    /**
     * 追加连接
     * @param userUseConnectionDetails 连接对象
     */
    public void addTunnel(UserUseConnectionDetails userUseConnectionDetails){
        // A null argument is ignored, so updateConnection never sees null.
        if(userUseConnectionDetails != null){
            //将保存的连接信息与新的连接信息比对更新
            updateConnection(userUseConnectionDetails);
        }
    }

    /**
     * 清除连接数据
     * @param connectionID 连接ID
     */
    public void clearLog(String connectionID){
        UserUseConnectionDetails userUseConnectionDetails;
        // An unknown ID does nothing. Otherwise backCRDTunnel runs on the stored entry, which is
        // then put back under the same key.
        if(userUseConnectionDetailsMap.containsKey(connectionID)){
            userUseConnectionDetails = userUseConnectionDetailsMap.get(connectionID);
            userUseConnectionDetails.backCRDTunnel();
            userUseConnectionDetailsMap.put(connectionID,userUseConnectionDetails);
        }
    }

    /**
     * 移除连接
     * @param connectionID 连接ID
     */
    public void remove(String connectionID){
        // Removal always closes the entry first, so callers never drop a connection without
        // closing it.
        closeTunnel(connectionID);
    }

    /**
     * 关闭连接
     * @param connectionID 连接ID
     */
    private void closeTunnel(String connectionID){
        UserUseConnectionDetails userUseConnectionDetails;
        // An unknown ID does nothing; an entry found is closed, then removed from the map.
        if(userUseConnectionDetailsMap.containsKey(connectionID)){
            userUseConnectionDetails = userUseConnectionDetailsMap.get(connectionID);
            if(userUseConnectionDetails != null){
                userUseConnectionDetails.close();
            }
            userUseConnectionDetailsMap.remove(connectionID);
        }
    }
    /**
     * 判断是否存在连接ID
     * @param connectionID 连接ID
     * @return true:存在 false:不存在
     */
    public boolean hadOpenConnection(String connectionID){
        return userUseConnectionDetailsMap.containsKey(connectionID);
    }

    /**
     * 清除所有连接
     */
    public void clearAllTunnel(){
        Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
        // Removing while walking the key set is allowed because ConcurrentHashMap's iterator is
        // weakly consistent and throws no ConcurrentModificationException; each entry is closed
        // through remove.
        for(String connectionID:connectionIdentifiers){
            remove(connectionID);
        }
    }

    /**
     * 清除FRDP类型的连接
     */
    public void clearFRDPTypeAllTunnels(){
        UserUseConnectionDetails userUseConnectionDetails;
        Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
        for(String connectionID:connectionIdentifiers){
            userUseConnectionDetails = userUseConnectionDetailsMap.get(connectionID);
            // Only FREERDP entries are closed and removed; CRD and REMOTEAPP entries stay in the
            // map.
            if(userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP)){
                remove(connectionID);
            }
        }
    }

    private final Logger logger = LoggerFactory.getLogger(UserUseConnectionInformation.class);
    /**
     * 获取总连接数量
     * @return 总连接
     */
    public int totalTunnels(){
        // Counts every stored entry, closed or not.
        return userUseConnectionDetailsMap.size();
    }

    /**
     * 获取活动连接数量(最多为2)
     * @return 活动连接数
     */
    public int totalActivityTunnels(){
        UserUseConnectionDetails userUseConnectionDetails;
        int total = 0;
        if(userUseConnectionDetailsMap.size() > 0){
            Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
            for(String connectionID:connectionIdentifiers){
                userUseConnectionDetails = userUseConnectionDetailsMap.get(connectionID);
                // An entry removed by another thread between reading the key set and this get
                // returns null and is skipped.
                if(null == userUseConnectionDetails){
                    continue;
                }
                // FREERDP entries count whether or not they are closed.
                if(userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP)){
                    total++;
                    continue;
                }
                // CRD entries count only when not closed and isActivityTunnel reports true.
                if(userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_CRD)){
                    if(!userUseConnectionDetails.isClosed()){
                        if(userUseConnectionDetails.isActivityTunnel()){
                            total ++;
                        }
                    }
                    continue;
                }
                // REMOTEAPP entries always count; view types matched by none of these checks add
                // nothing.
                if(userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_REMOTEAPP)){
                    total++;
                }
            }
        }
        // The total is capped at 2. For example, two FREERDP entries plus one REMOTEAPP give 3,
        // which is returned as 2.
        return total > 2 ? 2 : total;
    }
}
