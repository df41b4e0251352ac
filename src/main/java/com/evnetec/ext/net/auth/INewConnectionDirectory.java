package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

/**
 * <br/>
 * <p>
 * 类描述：安全连接访问接口
 */
public interface INewConnectionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 获取所有RDP,ICA等相关远程桌面连接权限信息
	 * @return
	 */
	public List<ObjectType> getConnections();
	
	/**
	 * 获取单点登录的安全连接信息
	 * @return
	 */
	public List<ObjectType> getSsoConnections();

	/**
	 * 获取指定机器标识下的安全连接权限
	 * @param machineIdentifier
	 * @return
	 */
	public List<ObjectType> getConnectionsByMachineHostname(String machineIdentifier);
	
	/**
	 * 获取指定用户下的安全连接权限（包括用户权限和角色权限）
	 * @param identifier
	 * @return
	 */
	public List<ObjectType> getConnectionsByUserID(String identifier);

	/**
	 * 获取指定用户下的安全连接权限（角色权限）
	 * @param identifier
	 * @return
	 */
	public List<ObjectType> getConnectionsByRoleUserID(String identifier);

	/**
	 * 
	 * @param identifier 记录标识id
	 * @return
	 */
	public ObjectType getConnection(String identifier);
	
	/**
	 * 根据安全连接名称获取Connection对象
	 * @param identifier
	 * @return
	 */
	public ObjectType getConnectionByName(String identifier);
	
	/**
	 * 根据Connection对象获取
	 * @param object
	 * @return
	 */
	public ObjectType getConnectionByConnectionObj(ObjectType object);
	
	/**
	 * 插入资源安全连接
	 * @param object
	 * @return
	 */
	public int insertConnection(ObjectType object);
	
	/**
	 * 更新安全连接对象
	 * @param object
	 */
	public void updateConnection(ObjectType object);
	
	/**
	 * 删除安全连接对象
	 * @param object
	 */
	public void deleteConnection(ObjectType object);
	
	/**
	 * 插入管理员权限，实际为连接的权限
	 * @param object
	 * @return
	 */
	public int insertPermissionByAdministrator(Collection<NewConnectionPermissionModel> object);
}
