#!/usr/bin/env bash
# Starts the local MariaDB and Redis if they are not running and makes the service's database user.
set -e
if ! mysqladmin ping -uroot --silent 2>/dev/null; then
    service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
    for _ in $(seq 1 30); do mysqladmin ping -uroot --silent 2>/dev/null && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE USER IF NOT EXISTS 'dy'@'127.0.0.1' IDENTIFIED BY 'dy';
CREATE USER IF NOT EXISTS 'dy'@'localhost' IDENTIFIED BY 'dy';
GRANT ALL ON *.* TO 'dy'@'127.0.0.1';
GRANT ALL ON *.* TO 'dy'@'localhost';
FLUSH PRIVILEGES;
SQL
if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
    redis-server --bind 127.0.0.1 --dir /tmp --daemonize yes >/dev/null
    for _ in $(seq 1 10); do redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 && break; sleep 1; done
fi
